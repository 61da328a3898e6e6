package ag.sportradar.avvplayer.player.error

import ag.sportradar.avvplayer.player.customMessage.CustomUserMessages
import android.content.Context

/**
 * Turns an [AVVError] into the one shown to the user.
 */
interface ErrorTranslator {
    fun translate(context: Context, error: AVVError, customUserMessages: CustomUserMessages?): AVVError
}
