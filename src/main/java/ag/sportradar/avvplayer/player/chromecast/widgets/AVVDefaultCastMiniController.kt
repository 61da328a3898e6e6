/*
 * Supplies the concrete layout and widget lookups for the abstract cast mini controller. Unlike
 * the expanded controller, each lookup is a method that receives a root view and searches only
 * inside it, so it can run only after that view exists.
 */
package ag.sportradar.avvplayer.player.chromecast.widgets

import ag.sportradar.avvplayer.R

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

class AVVDefaultCastMiniController : AVVAbsCastMiniController() {
    /**
     * Each lookup returns null when no view inside rootView carries the id.
     */
    override fun getProgressBar(rootView: View): ProgressBar? {
        return rootView.findViewById(R.id.progressBar)
    }

    override fun getSubTitleTextView(rootView: View): TextView? {
        return rootView.findViewById(R.id.subtitle_view)
    }

    override fun getTitleTextView(rootView: View): TextView? {
        return rootView.findViewById(R.id.title_view)
    }

    override val layoutId: Int
        get() = R.layout.avv_cast_minicontroller

    override fun getIconImageView(rootView: View): ImageView? {
        return rootView.findViewById(R.id.icon_view)
    }

    /**
     * The drawable set is ignored, so no icons are replaced by this controller.
     */
    override fun setDrawables(drawableSet: DrawableSet) {
    }

    override fun getPlayPause(rootView: View): ImageView? {
        return rootView.findViewById(R.id.playPauseButton)
    }
}
