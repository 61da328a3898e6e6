package ag.sportradar.avvplayer.player.settings

import ag.sportradar.avvplayer.player.licencing.AVVLicence
import kotlin.jvm.JvmStatic

/**
 * A settings object for the whole player.
 *
 * A shared instance is provided by [AVVSettings.getInstance].
 */
class AVVSettings {

    internal var showLogs: Boolean = true
    internal var showProgressLogs: Boolean = true

    fun checkLicence(licence: AVVLicence) {
        licence.initLicence()
    }

    fun enableLogcatOutput(logs: Boolean, progressLogs: Boolean) {
        this.showLogs = logs
        this.showProgressLogs = progressLogs
    }

    companion object {
        private val instance = AVVSettings()

        @JvmStatic
        fun getInstance(): AVVSettings {
            return instance
        }
    }
}
