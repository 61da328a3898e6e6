package ag.sportradar.avvplayer.player.endscreen

import ag.sportradar.avvplayer.config.AVVConfig
import ag.sportradar.avvplayer.config.AVVPlayerConfigConvertible
import ag.sportradar.avvplayer.player.endscreen.relatedvideo.AVVRelatedVideo
import android.view.View
import android.view.ViewGroup

/**
 * Shows the end screen with related videos and the countdown to the next one. See [AVVDefaultEndScreenOverlay].
 */
interface AVVEndScreenOverlayDelegate {
    val countDownIntervalMs: Long
    fun onCreateEndscreen(parent: ViewGroup, avvConfig: AVVConfig, callback: AVVEndscreenCallback): View
    fun onRelatedVideoSelected(relatedVideo: AVVRelatedVideo): AVVPlayerConfigConvertible?
    fun onCountdownStarted()
    fun onCountdownNotAvailable()
    fun onCountdownTick(milliesUntilNextVideo: Long)
}
