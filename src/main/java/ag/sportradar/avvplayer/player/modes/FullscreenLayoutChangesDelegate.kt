package ag.sportradar.avvplayer.player.modes

import android.view.View
import android.view.ViewGroup

/**
 * Lets the app show the player full screen itself, in place of the player's full-screen dialog.
 */
interface FullscreenLayoutChangesDelegate {
    fun onEnterFullscreen(playerContainer: ViewGroup?, playerView: View)
    fun onExitFullscreen(playerContainer: ViewGroup?, playerView: View)
}
