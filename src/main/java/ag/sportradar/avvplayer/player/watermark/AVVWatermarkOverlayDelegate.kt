package ag.sportradar.avvplayer.player.watermark

import android.content.Context
import android.view.View
import android.view.ViewGroup

/**
 * Shows the watermark image over the video. See [AVVDefaultWatermarkOverlay].
 */
interface AVVWatermarkOverlayDelegate {
    fun onCreateView(context: Context, parent: ViewGroup, watermark: AVVWaterMark): View
}
