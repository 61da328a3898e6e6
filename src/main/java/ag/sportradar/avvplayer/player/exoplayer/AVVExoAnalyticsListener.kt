/*
 * Logs DRM session and key events from ExoPlayer's analytics callbacks at debug level, each under
 * one fixed tag with just the event name, then hands on to the interface's default implementation.
 * It receives events only once it is added to a player as an analytics listener.
 */
package ag.sportradar.avvplayer.player.exoplayer

import ag.sportradar.avvplayer.util.AVVLog

import com.google.android.exoplayer2.analytics.AnalyticsListener

internal class AVVExoAnalyticsListener : AnalyticsListener {

    override fun onDrmKeysLoaded(eventTime: AnalyticsListener.EventTime) {
        AVVLog.d("AVVAnalyticsListener", "onDrmKeysLoaded")
        super.onDrmKeysLoaded(eventTime)
    }

    override fun onDrmKeysRestored(eventTime: AnalyticsListener.EventTime) {
        AVVLog.d("AVVAnalyticsListener", "onDrmKeysRestored")
        super.onDrmKeysRestored(eventTime)
    }

    override fun onDrmSessionAcquired(eventTime: AnalyticsListener.EventTime) {
        AVVLog.d("AVVAnalyticsListener", "onDrmSessionAcquired")
        super.onDrmSessionAcquired(eventTime)
    }

    /**
     * Only the event name is logged; the exception is passed on to the default handler unchanged.
     */
    override fun onDrmSessionManagerError(eventTime: AnalyticsListener.EventTime, error: Exception) {
        AVVLog.d("AVVAnalyticsListener", "onDrmSessionManagerError")
        super.onDrmSessionManagerError(eventTime, error)
    }

    override fun onDrmSessionReleased(eventTime: AnalyticsListener.EventTime) {
        AVVLog.d("AVVAnalyticsListener", "onDrmSessionReleased")
        super.onDrmSessionReleased(eventTime)
    }

}
