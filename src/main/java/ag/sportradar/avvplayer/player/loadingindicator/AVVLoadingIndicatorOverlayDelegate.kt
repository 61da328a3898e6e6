package ag.sportradar.avvplayer.player.loadingindicator

import android.view.View
import android.view.ViewGroup

/**
 * Shows that the player is loading or buffering. See [AVVDefaultLoadingIndicatorOverlay].
 */
interface AVVLoadingIndicatorOverlayDelegate {
    fun onCreateLoadingIndicator(parent: ViewGroup): View
}
