/*
 * Plays story video in two forms. StorylyVideoView is the full-screen story video. Its setItem
 * wires the player's prepared, error and buffering events to the public lambdas and to
 * onLayerLoadFail, then sets the URI, and its pause, resume, stop and time overrides drive the
 * VideoView. StorylyVideoLayerView is a video inside the frame; it takes its URI and tap handling
 * from storylyLayer in applySafeFrame. In both, onResume is the call that starts playback.
 */
package com.fentavio.storyly.storylypresenter.storylylayer

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import android.widget.VideoView
import com.fentavio.storyly.Story
import com.fentavio.storyly.StoryGroup
import com.fentavio.storyly.config.StorylyConfig
import com.fentavio.storyly.data.StorylyLayerItem
import com.fentavio.storyly.data.StorylyVideo
import com.fentavio.storyly.data.StorylyVideoLayer

/** The story's full-screen video; reports buffering and play time. */
internal class StorylyVideoView(
    context: Context,
    private val storylyItem: StoryGroup?,
    private val story: Story
) : LayerEntry(context) {
    /**
     * Callbacks for the owner; each does nothing until it is assigned.
     */
    var onVideoReady: () -> Unit = {}
    var onBufferStart: () -> Unit = {}
    var onBufferEnd: () -> Unit = {}
    var onSessionTimeUpdated: (Long) -> Unit = {}
    private val video = VideoView(context)

    fun setItem(storylyLayerItem: StorylyLayerItem) {
        val layer = storylyLayerItem.layer as? StorylyVideo ?: return
        this.storylyLayerItem = storylyLayerItem
        // The listeners are set before setVideoURI so they are already in place when the player
        // opens the URI.
        video.setOnPreparedListener { onVideoReady() }
        // Returning true marks the error as handled, so VideoView shows no error dialog of its
        // own.
        video.setOnErrorListener { _, _, _ -> onLayerLoadFail(); true }
        // Only the two buffering codes are forwarded; returning false leaves every info event
        // unconsumed.
        video.setOnInfoListener { _, what, _ ->
            when (what) {
                MediaPlayer.MEDIA_INFO_BUFFERING_START -> onBufferStart()
                MediaPlayer.MEDIA_INFO_BUFFERING_END -> onBufferEnd()
            }
            false
        }
        video.setVideoURI(Uri.parse(layer.videoUrl))
        onLayerLoad()
    }

    override fun applySafeFrame(safeFrame: SafeFrame) {
        // Only the safe frame's width and height are used; its offset is not.
        layoutParams = LayoutParams(safeFrame.width(), safeFrame.height())
        addView(video, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    override fun updateTime(time: Long) = onSessionTimeUpdated(time)

    /**
     * Seeks relative to the current position in milliseconds: at 5000 with time -2000 it seeks to
     * 3000. The sum is narrowed to Int.
     */
    override fun offsetTime(time: Long) = video.seekTo((video.currentPosition + time).toInt())

    override fun onPause() = video.pause()

    override fun onResume() = video.start()

    /**
     * stopPlayback releases the player, so playing again needs setVideoURI, and only setItem calls
     * that.
     */
    override fun stop() = video.stopPlayback()

    override fun resetLayer() {
        video.stopPlayback()
        removeAllViews()
    }
}

/** A video inside the story's frame; a tap plays/pauses it, its call to action opens [StorylyVideoLayer.actionUrl]. */
internal class StorylyVideoLayerView(context: Context, private val config: StorylyConfig) : BaseLayerView(context) {
    /**
     * Nothing in this class sets it, so it must be assigned before applySafeFrame reads its URLs.
     */
    lateinit var storylyLayer: StorylyVideoLayer
    var onUserTapPoint: () -> Unit = {}
    private val video = VideoView(context)

    override fun applySafeFrame(safeFrame: SafeFrame) {
        layoutParams = layerParams(safeFrame)
        addView(video, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        video.setVideoURI(Uri.parse(storylyLayer.videoUrl))
        video.setOnClickListener {
            onUserTapPoint()
            // The tap is always reported, but the call to action fires only when the layer has an
            // action URL.
            if (storylyLayer.actionUrl != null) onUserActionClick(storylyLayerItem)
        }
    }

    override fun onPause() = video.pause()

    override fun onResume() = video.start()

    override fun resetLayer() {
        video.stopPlayback()
        removeAllViews()
    }
}
