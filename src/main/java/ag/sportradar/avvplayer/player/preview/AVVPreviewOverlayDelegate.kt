/*
 * Callbacks a preview overlay implements: creating its view from the config with a callback, the
 * countdown's start and ticks, stream status results or failures, and key presses. It also exposes
 * two millisecond intervals.
 */
package ag.sportradar.avvplayer.player.preview

import ag.sportradar.avvplayer.config.AVVConfig
import ag.sportradar.avvplayer.player.metadata.StreamStatus
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup

/**
 * Shows the preview before the stream plays. See [AVVDefaultPreviewOverlay].
 */
interface AVVPreviewOverlayDelegate {
    val statusUpdateIntervalMs: Long
    val countDownIntervallMs: Long
    fun onCreatePreview(parent: ViewGroup, avvConfig: AVVConfig, callback: AVVPreviewCallback): View
    fun onCountdownStarted()
    fun onCountdownTick(millisUntilStart: Long)
    fun onStreamStatusUpdate(status: StreamStatus)
    fun onStreamStatusUpdateFailed()
    fun onKeyDown(keyCode: Int, event: KeyEvent?)
}
