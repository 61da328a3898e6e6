/*
 * Builds the end-screen view shown after playback and wires its tiles to the AVVEndscreenCallback.
 * The layout is chosen from the parent's converted width: a mini layout with only a replay
 * preview, a normal one with replay and next-video tiles, or a large one that also lists related
 * videos in a horizontal RecyclerView. Normal and large inflation store the countdown views in
 * fields, so the later tick and not-available callbacks can update or hide them. onCreateEndscreen
 * must therefore run before those countdown callbacks, as EndscreenCreator does.
 */
package ag.sportradar.avvplayer.player.endscreen

import ag.sportradar.avvplayer.R
import ag.sportradar.avvplayer.config.AVVConfig
import ag.sportradar.avvplayer.config.AVVConfigUrl
import ag.sportradar.avvplayer.config.AVVPlayerConfigConvertible
import ag.sportradar.avvplayer.player.endscreen.relatedvideo.AVVRelatedVideo
import ag.sportradar.avvplayer.player.endscreen.relatedvideo.RelatedVideoRecyclerViewAdapter
import ag.sportradar.avvplayer.player.ui.PxTpDpConverter
import ag.sportradar.avvplayer.util.AVVUrlUtil

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso

class AVVDefaultEndScreenOverlay : AVVEndScreenOverlayDelegate {

    /**
     * Assigned only by normal and large inflation; the mini layout leaves them as they were, so
     * every use goes through safe calls.
     */
    var countdownContainer: ViewGroup? = null
    var countdownTextView: TextView? = null
    var countdownStopButton: TextView? = null

    override fun onCreateEndscreen(
        parent: ViewGroup,
        avvConfig: AVVConfig,
        callback: AVVEndscreenCallback
    ): View {
        // The layout variant depends on the available width in dp
        val endscreenWidthDp = PxTpDpConverter.convert(parent.width)
        // The bounds are exclusive: a converted width of 299 gives mini, 300 and 900 give normal,
        // and 901 gives large.
        return when {
            endscreenWidthDp < 300 -> inflateMiniEndScreen(parent, avvConfig, callback)
            endscreenWidthDp > 900 -> inflateLargeEndScreen(parent, avvConfig, callback)
            else -> inflateNormalEndScreen(parent, avvConfig, callback)
        }
    }

    private fun inflateMiniEndScreen(
        parent: ViewGroup,
        avvConfig: AVVConfig,
        callback: AVVEndscreenCallback
    ): View {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.avv_endscreen_mini, parent, false)
        val image = view.findViewById<ImageView>(R.id.imageView)

        // Only the current stream's image is shown here; there is no title or next-video tile in
        // this layout.
        loadImage(avvConfig.streamMetaData.image, image)
        view.findViewById<ImageView>(R.id.previewPlay).setOnClickListener {
            callback.replayVideo()
        }

        // The mini layout has no countdown views, so the countdown is stopped as soon as the view
        // is built.
        callback.stopCountdown()
        return view
    }

    private fun loadImage(imageUrl: String, image: ImageView) {
        // An empty or invalid URL falls back to the bundled black_16_9 drawable, so the ImageView
        // still gets a placeholder instead of a failed load.
        if (imageUrl.isNotEmpty() && AVVUrlUtil.isValidUrl(imageUrl)) {
            Picasso.get().load(imageUrl).into(image)
        } else {
            Picasso.get().load(R.drawable.black_16_9).into(image)
        }
    }

    private fun inflateNormalEndScreen(
        parent: ViewGroup,
        avvConfig: AVVConfig,
        callback: AVVEndscreenCallback
    ): View {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.avv_endscreen_normal, parent, false)
        val watchAgainFrame = view.findViewById<ViewGroup>(R.id.watchAgainFrame)
        val nextVideoFrame = view.findViewById<ViewGroup>(R.id.nextVideoFrame)
        countdownContainer = view.findViewById(R.id.countdownContainer)
        countdownTextView = view.findViewById(R.id.countdownText)
        countdownStopButton = view.findViewById(R.id.stopCountdownButton)
        // The stop button hides the container with INVISIBLE, which keeps its space in the layout,
        // unlike hideCountdown which uses GONE.
        countdownStopButton?.setOnClickListener {
            callback.stopCountdown()
            countdownContainer?.visibility = View.INVISIBLE
        }

        // The watch-again tile always shows the current stream's metadata, and tapping it replays
        // that stream.
        fillRelatedVideoView(
            watchAgainFrame,
            avvConfig.streamMetaData.image,
            avvConfig.streamMetaData.title
        ) {
            callback.replayVideo()
        }

        // The next-video tile is filled only when getNextVideo returns a video; otherwise the
        // frame keeps its inflated content and has no click listener.
        val nextVideoConfig = getNextVideo(avvConfig.endScreen)
        nextVideoConfig?.let {
            fillRelatedVideoView(
                nextVideoFrame,
                nextVideoConfig.image,
                nextVideoConfig.title
            ) {
                callback.selectRelatedVideo(nextVideoConfig)
            }
        }

        return view
    }

    private fun inflateLargeEndScreen(
        parent: ViewGroup,
        avvConfig: AVVConfig,
        callback: AVVEndscreenCallback
    ): View {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.avv_endscreen_large, parent, false)
        val watchAgainFrame = view.findViewById<ViewGroup>(R.id.watchAgainFrame)
        val nextVideoFrame = view.findViewById<ViewGroup>(R.id.nextVideoFrame)
        val relatedVideos = view.findViewById<RecyclerView>(R.id.relatedVideoList)
        countdownContainer = view.findViewById(R.id.countdownContainer)
        countdownTextView = view.findViewById(R.id.countdownText)
        countdownStopButton = view.findViewById(R.id.stopCountdownButton)
        countdownStopButton?.setOnClickListener {
            callback.stopCountdown()
            countdownContainer?.visibility = View.INVISIBLE
        }

        fillRelatedVideoView(
            watchAgainFrame,
            avvConfig.streamMetaData.image,
            avvConfig.streamMetaData.title
        ) {
            callback.replayVideo()
        }

        val nextVideoConfig = getNextVideo(avvConfig.endScreen)
        nextVideoConfig?.let {
            fillRelatedVideoView(
                nextVideoFrame,
                nextVideoConfig.image,
                nextVideoConfig.title
            ) {
                callback.selectRelatedVideo(nextVideoConfig)
            }
        }

        // This list, not the full related list, is what the RecyclerView shows.
        val relatedVideosWithoutNextVideo = getRelatedVideosWithoutNextVideo(avvConfig.endScreen)

        // A horizontal LinearLayoutManager lays the related videos out as one scrolling row.
        relatedVideos.layoutManager =
            object : LinearLayoutManager(parent.context) {}.apply { orientation = RecyclerView.HORIZONTAL }
        // The adapter is given the same callback as the tiles, so its items can report selections
        // through it.
        relatedVideos.adapter = RelatedVideoRecyclerViewAdapter(1, callback).apply {
            this.relatedVideos = relatedVideosWithoutNextVideo
        }

        return view
    }

    /**
     * The frame must contain views with the ids relatedVideoImage and relatedVideoTitle; the click
     * listener goes on the whole frame, not only the image.
     */
    private fun fillRelatedVideoView(
        parent: ViewGroup,
        imageUrl: String,
        title: String,
        clickListener: View.OnClickListener
    ) {
        val image = parent.findViewById<ImageView>(R.id.relatedVideoImage)
        val textView = parent.findViewById<TextView>(R.id.relatedVideoTitle)

        loadImage(imageUrl, image)
        textView.text = title
        parent.setOnClickListener(clickListener)
    }

    /**
     * EndscreenCreator passes this value to CountdownObservable as the tick interval.
     */
    override val countDownIntervalMs: Long = 1000L

    /**
     * Returns null when the video has no configLink, and EndscreenCreator forwards that null to
     * onPlayStream unchanged.
     */
    override fun onRelatedVideoSelected(relatedVideo: AVVRelatedVideo): AVVPlayerConfigConvertible? {
        return relatedVideo.configLink?.let { AVVConfigUrl(it) }
    }

    override fun onCountdownStarted() {

    }

    override fun onCountdownNotAvailable() {
        hideCountdown()
    }

    /**
     * Integer division truncates to whole seconds: 9500 ms shows "9" and 999 ms shows "0".
     */
    override fun onCountdownTick(milliesUntilNextVideo: Long) {
        countdownTextView?.let { textView ->
            textView.text = textView.context.getString(
                R.string.next_video_starts_in,
                (milliesUntilNextVideo / 1000).toInt().toString()
            )
        }
    }

    /**
     * GONE removes the container from the layout entirely, so the space it took is freed.
     */
    private fun hideCountdown() {
        countdownContainer?.visibility = View.GONE
    }
}
