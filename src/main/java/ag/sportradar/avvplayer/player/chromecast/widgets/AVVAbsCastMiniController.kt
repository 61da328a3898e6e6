/*
 * Abstract Cast mini-controller fragment. A subclass supplies a layout and the views inside it,
 * and onCreateView binds those views to a UIMediaController so that visibility, title, subtitle,
 * play/pause toggle and artwork follow the current Cast media session. Playback progress arrives
 * by a separate path: between onResume and onPause the fragment is registered as a listener on the
 * shared AVVCastConnection instance, and each update is written to the progress bar. A new
 * controller is created for each view and disposed of in onDestroyView.
 */
package ag.sportradar.avvplayer.player.chromecast.widgets

import ag.sportradar.avvplayer.R
import ag.sportradar.avvplayer.player.chromecast.connection.AVVCastConnection
import ag.sportradar.avvplayer.player.chromecast.connection.AVVCastMediaProgress
import ag.sportradar.avvplayer.player.chromecast.connection.AVVCastMediaProgressListener

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.framework.media.ImageHints
import com.google.android.gms.cast.framework.media.uicontroller.UIMediaController

abstract class AVVAbsCastMiniController : Fragment(), AVVCastMediaProgressListener {
    /**
     * Starts with the default Cast icon resource ids, and setDrawables may overwrite them before
     * they are read during play/pause binding.
     */
    private val drawableSet: DrawableSet =
        DrawableSet()
    /**
     * Kept in a field because onCastMediaProgressUpdate writes to it after onCreateView has
     * returned.
     */
    private var progressBar: ProgressBar? = null
    private var uiMediaController: UIMediaController? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // This is null when the fragment has no activity, and then every controller binding below
        // is skipped.
        val controller: UIMediaController? = activity?.let { UIMediaController(it) }
        uiMediaController = controller
        val rootView: View =
            inflater.inflate(layoutId, container, false)
        // The view starts hidden, and the visibility binding below shows it only while a media
        // session is active.
        rootView.visibility = View.GONE
        // This call must run before the play/pause binding, because that binding reads
        // drawableSet.
        setDrawables(drawableSet)
        progressBar = getProgressBar(rootView)
        controller?.bindViewVisibilityToMediaSession(rootView, View.GONE)
        getTitleTextView(rootView)?.also { titleTextView ->
            controller?.bindTextViewToMetadataOfCurrentItem(titleTextView, MediaMetadata.KEY_TITLE)
        }
        getSubTitleTextView(rootView)?.also { subTitleTextView ->
            controller?.bindTextViewToSmartSubtitle(subTitleTextView)
        }
        setRootViewClickBehaviour(rootView, controller)
        // Each drawable id must resolve, because a null from getDrawable makes the !! throw.
        context?.also { nonNullContext ->
            getPlayPause(rootView)?.also { nonNullImageView ->
                controller?.bindImageViewToPlayPauseToggle(
                    nonNullImageView,
                    ContextCompat.getDrawable(nonNullContext, drawableSet.playDrawable)!!,
                    ContextCompat.getDrawable(nonNullContext, drawableSet.pauseDrawable)!!,
                    ContextCompat.getDrawable(nonNullContext, drawableSet.stopDrawable)!!,
                    ProgressBar(nonNullContext),
                    true
                )
            }
        }

        // The icon dimension resources give the size requested for the current item's artwork.
        val iconWidthInPixels =
            this.resources.getDimensionPixelSize(R.dimen.cast_mini_controller_icon_width)
        val iconHeightInPixels =
            this.resources.getDimensionPixelSize(R.dimen.cast_mini_controller_icon_height)
        getIconImageView(rootView)?.also { iconImageView ->
            controller?.bindImageViewToImageOfCurrentItem(
                iconImageView,
                ImageHints(
                    2, iconWidthInPixels,
                    iconHeightInPixels
                ),
                R.drawable.cast_album_art_placeholder
            )
        }
        return rootView
    }

    abstract fun getTitleTextView(rootView: View): TextView?

    abstract fun getSubTitleTextView(rootView: View): TextView?

    abstract fun getPlayPause(rootView: View): ImageView?

    abstract fun getIconImageView(rootView: View): ImageView?

    abstract fun getProgressBar(rootView: View): ProgressBar?

    abstract fun setDrawables(drawableSet: DrawableSet)

    abstract val layoutId: Int

    /**
     * Holds drawable resource ids, not drawables, and its properties are mutable so that
     * setDrawables can replace them.
     */
    inner class DrawableSet(
        var playDrawable: Int = R.drawable.cast_ic_mini_controller_play,
        var pauseDrawable: Int = R.drawable.cast_ic_mini_controller_pause,
        var stopDrawable: Int = R.drawable.cast_ic_mini_controller_stop
    )

    override fun onDestroyView() {
        /**
         * Dispose releases the view bindings, and clearing the field stops the disposed controller
         * from being reused; the next onCreateView creates a fresh one.
         */
        uiMediaController?.dispose()
        uiMediaController = null
        super.onDestroyView()
    }

    override fun onPause() {
        // Progress updates are received only while the fragment is resumed.
        AVVCastConnection.getInstance().removeMediaProgressListener(this)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        AVVCastConnection.getInstance().addMediaProgressListener(this)
    }

    /**
     * By default a tap on the root opens the expanded controller, and subclasses can override
     * this.
     */
    open fun setRootViewClickBehaviour(
        rootView: View,
        mediaController: UIMediaController?
    ) {
        mediaController?.bindViewToLaunchExpandedController(rootView)
    }

    override fun onCastMediaProgressUpdate(progress: AVVCastMediaProgress) {
        // This gives a percentage, for example a position of 30000 and a duration of 120000 give
        // 0.25 × 100 = 25.
        val value = (progress.currentPosition.toDouble() / progress.duration * 100).toInt()
        progressBar?.progress = value
    }
}
