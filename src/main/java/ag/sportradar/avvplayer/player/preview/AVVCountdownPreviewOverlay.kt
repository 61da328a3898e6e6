/*
 * Builds a countdown preview overlay: onCreatePreview inflates the layout, loads the stream image
 * with Picasso when one is set, and wires the play button to the callback. Countdown start swaps
 * the play button for the countdown text, ticks and status updates rewrite that text, and a failed
 * status update swaps back.
 */
package ag.sportradar.avvplayer.player.preview

import ag.sportradar.avvplayer.R
import ag.sportradar.avvplayer.config.AVVConfig
import ag.sportradar.avvplayer.player.metadata.StreamStatus
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.squareup.picasso.Picasso

class AVVCountdownPreviewOverlay : AVVPreviewOverlayDelegate {
    override val statusUpdateIntervalMs = 60000L

    override val countDownIntervallMs = 1L

    /**
     * Set only in onCreatePreview, so calling any other callback first throws
     * UninitializedPropertyAccessException.
     */
    lateinit var root: View

    override fun onCreatePreview(parent: ViewGroup, avvConfig: AVVConfig, callback: AVVPreviewCallback): View {
        root = LayoutInflater.from(parent.context).inflate(R.layout.avv_preview_countdown, parent, false)
        // An empty image string skips loading, leaving the layout's own image.
        if (avvConfig.streamMetaData.image.isNotEmpty()) {
            Picasso.get().load(avvConfig.streamMetaData.image).into(root.findViewById<ImageView>(R.id.previewImage))
        }

        root.findViewById<ImageView>(R.id.previewPlay).setOnClickListener { callback.playVideo() }
        return root
        }

    override fun onCountdownStarted() {
        root.findViewById<ImageView>(R.id.previewPlay).visibility = View.GONE
        root.findViewById<TextView>(R.id.previewCountdown).visibility = View.VISIBLE
    }

    override fun onCountdownTick(millisUntilStart: Long) {
        // Shows raw milliseconds, so 90000 is displayed as "90000 ms until start".
        root.findViewById<TextView>(R.id.previewCountdown).text = "$millisUntilStart ms until start"
    }

    override fun onStreamStatusUpdate(status: StreamStatus) {
        if (status == StreamStatus.POST) {
            root.findViewById<TextView>(R.id.previewCountdown).text = "Stream has ended"
        } else if (status != StreamStatus.LIVE) {
            root.findViewById<TextView>(R.id.previewCountdown).text = "Starting any minute now"
        } else {
            root.findViewById<TextView>(R.id.previewCountdown).text = "LIVE"
        }
    }

    override fun onStreamStatusUpdateFailed() {
        root.findViewById<ImageView>(R.id.previewPlay).visibility = View.VISIBLE
        root.findViewById<TextView>(R.id.previewCountdown).visibility = View.GONE
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?) {
    }
}
