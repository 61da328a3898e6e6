/*
 * Runs a screen that shows and controls whatever the current Cast session is playing. onCreate
 * inflates the subclass layout, lets the subclass adjust the icon ids, binds play/pause and mute
 * to a UIMediaController, and wires skip and seek controls to the shared AVVCastConnection.
 * Position, duration and seek bar are refreshed by onCastMediaProgressUpdate, which only arrives
 * between onResume and onPause. The isSeeking flag is shared with the seek bar listener so that a
 * user's drag is not overwritten by incoming progress.
 */
package ag.sportradar.avvplayer.player.chromecast.widgets

import ag.sportradar.avvplayer.R
import ag.sportradar.avvplayer.player.chromecast.connection.AVVCastConnection
import ag.sportradar.avvplayer.player.chromecast.connection.AVVCastMediaProgress
import ag.sportradar.avvplayer.player.chromecast.connection.AVVCastMediaProgressListener
import ag.sportradar.avvplayer.util.AVVLog
import ag.sportradar.avvplayer.util.fromMillisToReadableDuration

import android.content.res.Resources
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.annotation.StyleRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.cast.framework.media.uicontroller.UIMediaController
import com.google.android.gms.common.images.WebImage
import com.squareup.picasso.Picasso

/**
 * Base activity that shows and controls the media being cast.
 */
abstract class AVVAbsCastExpandedController : AppCompatActivity(),
        AVVCastMediaProgressListener {

    /**
     * True while the user drags the seek bar; progress updates are ignored until the drag ends.
     */
    private var isSeeking = false
    /**
     * Held so onDestroy can dispose it and release its bindings.
     */
    private var uiMediaController: UIMediaController? = null
    private val videoSeekBarChangeListener: VideoSeekBarChangeListener = VideoSeekBarChangeListener()

    @get:LayoutRes
    abstract val layoutId: Int

    /**
     * Zero means no extra style is layered onto the theme in getTheme.
     */
    @get:StyleRes
    open val themeStyleRes: Int
        get() = 0

    /**
     * Each view is optional; every use below checks for null, so a layout may leave any of them
     * out.
     */
    abstract val deviceTextView: TextView?
    abstract val titleTextView: TextView?
    abstract val subTitleTextView: TextView?
    abstract val backgroundImageView: ImageView?
    abstract val positionTextView: TextView?
    abstract val durationTextView: TextView?
    abstract val seekBar: SeekBar?
    abstract val muteButton: ImageView?
    abstract val playPause: ImageView?
    abstract val forwardButton: ImageView?
    abstract val rewindButton: ImageView?


    private val drawableSet : DrawableSet = DrawableSet()

    /**
     * Looked up again on each access, so session, client and device name always reflect the
     * current session.
     */
    protected val sessionManager
        get() = CastContext.getSharedInstance(this).sessionManager

    private val currentCastSession: CastSession?
        get() = sessionManager.currentCastSession

    private val remoteMediaClient: RemoteMediaClient?
        get() = currentCastSession?.remoteMediaClient

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (currentCastSession == null || remoteMediaClient == null) {
            finish()
        }

        setContentView(layoutId)
        val controller = UIMediaController(this)
        uiMediaController = controller
        // Called before any drawable id is read, so a subclass can replace the defaults in
        // drawableSet first.
        setDrawables(drawableSet)

        if(muteButton != null) {
            muteButton!!.setImageDrawable(ContextCompat.getDrawable(this, drawableSet.muteDrawable))
        }

        if(forwardButton != null) {
            forwardButton!!.setImageDrawable(ContextCompat.getDrawable(this, drawableSet.forwardDrawable))
        }

        if(rewindButton != null) {
            rewindButton!!.setImageDrawable(ContextCompat.getDrawable(this, drawableSet.rewindDrawable))
        }

        if(playPause != null) {
            // The controller switches among the play, pause and stop images to match the remote
            // player state.
            controller.bindImageViewToPlayPauseToggle(playPause!!,
                    ContextCompat.getDrawable(this, drawableSet.playDrawable)!!,
                    ContextCompat.getDrawable(this, drawableSet.pauseDrawable)!!,
                    ContextCompat.getDrawable(this, drawableSet.stopDrawable)!!,
                    null, false)
        }

        if(muteButton != null) {
            controller.bindImageViewToMuteToggle(muteButton!!)
        }

        if(forwardButton != null) {
            forwardButton?.setOnClickListener {
                // Skips 20000 ms, that is 20 seconds, on the receiver.
                AVVCastConnection.getInstance().seekForward(20000)
            }
        }

        if(rewindButton != null) {
            rewindButton?.setOnClickListener {
                AVVCastConnection.getInstance().seekBackward(20000)
            }
        }

        if(seekBar != null) {
            seekBar?.setOnSeekBarChangeListener(videoSeekBarChangeListener)
        }

        if(seekBar != null) {
            // The bar works in thousandths of the duration, so progress 250 means a quarter of the
            // media.
            seekBar?.setMax(1000)
        }

        // These labels are filled once from the media loaded at creation and are not refreshed by
        // later progress.
        setDeviceTitle()
        setBackgroundImage()
        setTitle()
        setSubTitle()
    }

    override fun onPause() {
        // Paired with onResume, so no updates reach this activity while it is not in the
        // foreground.
        AVVCastConnection.getInstance().removeMediaProgressListener(this)
        super.onPause()
    }

    override fun onResume() {
        AVVCastConnection.getInstance().addMediaProgressListener(this)
        super.onResume()
    }

    override fun onDestroy() {
        uiMediaController?.dispose()
        uiMediaController = null
        super.onDestroy()
    }

    private fun setBackgroundImage() {
        if(backgroundImageView == null) {
            return
        }

        var images: List<WebImage>? = null

        remoteMediaClient?.mediaInfo?.let { mediaInfo ->
            images = mediaInfo.metadata?.images
        }

        // Only the first image's URL is loaded into the background view.
        images?.let { imageList ->
            if (!imageList.isEmpty() && imageList.count() > 0) {
                val url = imageList[0].url
                url?.let { _url ->
                    Picasso.get().load(_url).into(backgroundImageView)
                }
            }
        }
    }

    protected fun getExtraFromRemoteMediaClient(key: String): String {
        // Gives an empty string when there is no client, no media, no metadata or no value for the
        // key.
        return remoteMediaClient?.mediaInfo?.metadata?.getString(key) ?: ""
    }

    private fun setTitle() {
        titleTextView?.text = getExtraFromRemoteMediaClient(MediaMetadata.KEY_TITLE)
    }

    private fun setSubTitle() {
        subTitleTextView?.text = getExtraFromRemoteMediaClient(MediaMetadata.KEY_SUBTITLE)
    }

    private fun setDeviceTitle() {
        // Falls back to an empty device name when no session or device is present.
        deviceTextView?.text = getString(R.string.this_video_is_playing_on, castDeviceName)
    }

    private val castDeviceName: String
        get() = CastContext.getSharedInstance(this).sessionManager.currentCastSession?.castDevice?.friendlyName ?: ""

    override fun onCastMediaProgressUpdate(progress: AVVCastMediaProgress) {
        if (!isSeeking) {
            if(progress.isLiveStream) {
                // For live streams the position is shown as an offset from the live edge, for
                // example 50000 − 60000 gives −10000 ms.
                positionTextView?.text = (progress.currentPosition - progress.duration).fromMillisToReadableDuration()
                durationTextView?.setText(R.string.avv_live)
            } else {
                positionTextView?.text = progress.currentPosition.fromMillisToReadableDuration()
                durationTextView?.text = progress.duration.fromMillisToReadableDuration()
            }

            seekBar?.apply {
                // The seek bar is hidden while progress marks a break.
                visibility = if (progress.isBreak) {
                    View.GONE
                } else {
                    View.VISIBLE
                }

                // Skipped when the duration is zero to avoid dividing by it; e.g. 30000 of 120000
                // ms gives 30000 * 1000 / 120000 = 250.
                if(progress.duration > 0) {
                    this.progress = (progress.currentPosition * 1000 / progress.duration).toInt()
                }
            }
        }
    }

    /**
     * The extra style is applied with force set to true, so its attributes override the base
     * theme.
     */
    override fun getTheme(): Resources.Theme {
        val theme = super.getTheme()
        if(themeStyleRes != 0) {
            theme.applyStyle(themeStyleRes, true)
        }

        return theme
    }

    /**
     * Hook for subclasses to change the icon resource ids before they are applied in onCreate.
     */
    abstract fun setDrawables(drawableSet: DrawableSet)

    private inner class VideoSeekBarChangeListener : SeekBar.OnSeekBarChangeListener {

        // Last position in milliseconds chosen by the user; sent to the receiver when the drag
        // ends.
        internal var newPosition: Long = 0

        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            if (fromUser) {
                isSeeking = true
                // Converts thousandths back to milliseconds using the connection's last known
                // duration, for example 120000 * 250 / 1000 = 30000.
                newPosition = AVVCastConnection.getInstance().currentCastProgress.duration * progress / 1000
                positionTextView?.text =  newPosition.fromMillisToReadableDuration()
            }
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {
        }

        override fun onStopTrackingTouch(seekBar: SeekBar) {
            // Progress updates resume, then the receiver jumps to the chosen position.
            isSeeking = false
            AVVCastConnection.getInstance().seekTo(newPosition)
            AVVLog.i("DEV_CAST", "seekTo: ${newPosition.fromMillisToReadableDuration()}")
        }
    }

    /**
     * Default icon resource ids; each can be reassigned in setDrawables.
     */
    inner class DrawableSet(var playDrawable: Int = R.drawable.ic_avv_play, var pauseDrawable: Int = R.drawable.ic_avv_pause, var stopDrawable: Int = R.drawable.ic_media_stop_light, var muteDrawable: Int = R.drawable.ic_avv_volume_mute, var forwardDrawable: Int = R.drawable.ic_avv_fast_forward, var rewindDrawable: Int = R.drawable.ic_avv_fast_rewind)
}
