/*
 * Shows a default preview before playback: an inflated layout with image, title, play button and a
 * status line. It calls the callback's playVideo when the user starts playback, or at once when
 * the status is neither PRE nor POST and autoplay is on. onCreatePreview must run first, because
 * it sets the lateinit root, callback and context that every other method uses. Later status
 * updates and countdown events only toggle the play button and status text, mostly by reusing
 * composeStatusTexts.
 */
package ag.sportradar.avvplayer.player.preview

import ag.sportradar.avvplayer.R
import ag.sportradar.avvplayer.config.AVVConfig
import ag.sportradar.avvplayer.player.metadata.AVVDate
import ag.sportradar.avvplayer.player.metadata.StreamStatus
import android.content.Context
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.squareup.picasso.Picasso

/**
 * This preview view will update the status texts on status update, and uses appropriate translations.
 */
open class AVVDefaultPreviewOverlay : AVVPreviewOverlayDelegate {
    /**
     * 60,000 ms is one minute between status updates; the countdown interval below is one second.
     */
    override val statusUpdateIntervalMs = 60000L

    override val countDownIntervallMs = 1000L

    lateinit var root: View
    lateinit var callback: AVVPreviewCallback
    private var autoPlay = false
    lateinit var context: Context

    override fun onCreatePreview(parent: ViewGroup, avvConfig: AVVConfig, callback: AVVPreviewCallback): View {
        root = LayoutInflater.from(parent.context).inflate(R.layout.avv_preview_default, parent, false)
        this.callback = callback
        autoPlay = avvConfig.playbackOptions.autoPlay
        this.context = parent.context

        // With an empty image string no load is started, and the image view keeps what the layout
        // gives it.
        if (avvConfig.streamMetaData.image.isNotEmpty()) {
            Picasso.get().load(avvConfig.streamMetaData.image)
                .into(root.findViewById<ImageView>(R.id.previewImage))
        }

        root.findViewById<ImageView>(R.id.previewPlay).setOnClickListener { callback.playVideo() }

        root.findViewById<TextView>(R.id.previewTitle).text = avvConfig.streamMetaData.title
        composeStatusTexts(avvConfig.streamMetaData.status, avvConfig.streamMetaData.date)
        return root
    }

    /**
     * PRE shows the formatted start time, POST shows the ended message, and any other status
     * either starts playback at once when autoplay is on or shows the play button.
     */
    private fun composeStatusTexts(status: StreamStatus, date: AVVDate?) {
        when (status) {
            StreamStatus.PRE -> {
                val df = context.getString(R.string.preview_date_pattern)
                // A null date gives an empty string, so the starts-at text then has nothing in its
                // placeholder.
                val normal = getDateString(date, df)

                root.findViewById<ImageView>(R.id.previewPlay).visibility = View.GONE
                root.findViewById<TextView>(R.id.previewStartsIn).visibility = View.VISIBLE
                root.findViewById<TextView>(R.id.previewStartsIn).text = context.getString(R.string.stream_starts_at, normal)
            }
            StreamStatus.POST -> {
                root.findViewById<ImageView>(R.id.previewPlay).visibility = View.GONE
                root.findViewById<TextView>(R.id.previewStartsIn).visibility = View.VISIBLE
                root.findViewById<TextView>(R.id.previewStartsIn).text = context.getString(R.string.stream_has_ended)
            }
            else -> {
                if (autoPlay) {
                    callback.playVideo()
                } else {
                    root.findViewById<ImageView>(R.id.previewPlay).visibility = View.VISIBLE
                    root.findViewById<TextView>(R.id.previewStartsIn).visibility = View.GONE
                }
            }
        }
    }

    private fun getDateString(date: AVVDate?, df: String): String = date?.printDate(df).orEmpty()

    override fun onCountdownStarted() {
        root.findViewById<ImageView>(R.id.previewPlay).visibility = View.GONE
        root.findViewById<TextView>(R.id.previewStartsIn).visibility = View.VISIBLE
    }

    override fun onCountdownTick(millisUntilStart: Long) {
        // no-op
    }

    /**
     * A PRE update only replaces the text with the starting-shortly message and leaves
     * visibilities unchanged; other statuses are recomposed with no date.
     */
    override fun onStreamStatusUpdate(status: StreamStatus) {
        if (status == StreamStatus.PRE) {
            root.findViewById<TextView>(R.id.previewStartsIn).text = context.getString(R.string.stream_will_start_shortly)
        } else {
            composeStatusTexts(status, null)
        }
    }

    override fun onStreamStatusUpdateFailed() {
        // A failed status check is treated as live, so the play button appears, or playback starts
        // if autoplay is on.
        composeStatusTexts(StreamStatus.LIVE, null)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?) {
        // Only these two keys start playback; all others are ignored.
        when (keyCode) {
            // if dpad center or media play/pause pressed
            KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE -> callback.playVideo()
        }
    }
}
