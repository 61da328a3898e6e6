/*
 * Writes to logcat only while the settings' showLogs flag is on, and prefixes each tag with
 * "AVV:". Progress logs also need a second flag.
 */
package ag.sportradar.avvplayer.util

import ag.sportradar.avvplayer.player.settings.AVVSettings
import android.util.Log

/**
 * The player's logcat output, switched by [AVVSettings.enableLogcatOutput].
 */
object AVVLog {
    private const val PREFIX = "AVV:"

    /**
     * The flag is read on every call, so a change to the setting applies from the next log
     * onwards.
     */
    private val showLogs get() = AVVSettings.getInstance().showLogs

    @JvmStatic
    fun v(tag: String, message: String) {
        // For example, the tag "Player" becomes "AVV:Player".
        if (showLogs) Log.v(PREFIX + tag, message)
    }

    @JvmStatic
    fun d(tag: String, message: String) {
        if (showLogs) Log.d(PREFIX + tag, message)
    }

    @JvmStatic
    fun i(tag: String, message: String) {
        if (showLogs) Log.i(PREFIX + tag, message)
    }

    @JvmStatic
    fun w(tag: String, message: String) {
        if (showLogs) Log.w(PREFIX + tag, message)
    }

    @JvmStatic
    fun e(tag: String, message: String) {
        if (showLogs) Log.e(PREFIX + tag, message)
    }

    /** Progress updates, switched separately as they come several times a second. */
    @JvmStatic
    fun debugProgress(tag: String, message: String) {
        // Both showLogs and showProgressLogs must be on; the message is logged at debug level.
        if (showLogs && AVVSettings.getInstance().showProgressLogs) Log.d(PREFIX + tag, message)
    }
}
