/*
 * Inflates one fixed layout and returns it unattached; the view has no state to update.
 */
package ag.sportradar.avvplayer.player.loadingindicator

import ag.sportradar.avvplayer.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * A centred progress spinner.
 */
open class AVVDefaultLoadingIndicatorOverlay : AVVLoadingIndicatorOverlayDelegate {
    /**
     * attachToRoot is false, so parent only supplies layout params.
     */
    override fun onCreateLoadingIndicator(parent: ViewGroup): View =
        LayoutInflater.from(parent.context).inflate(R.layout.avv_loading_indicator, parent, false)
}
