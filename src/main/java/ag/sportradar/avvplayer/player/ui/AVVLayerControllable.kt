/*
 * Lets callers remove, show, hide and query the player view's overlay layers by OverlayType, drop
 * the error view and set the controls' visibility.
 */
package ag.sportradar.avvplayer.player.ui

import android.view.View

/**
 * Controls the overlay layers of the [AVVPlayerView].
 */
interface AVVLayerControllable {
    fun removeLayer(layerType: OverlayType)
    fun setLayerVisibility(layerType: OverlayType, visibility: Int)
    fun isLayerVisible(layerType: OverlayType): Boolean
    fun removeErrorView()
    fun setPlayerControlVisibility(visibility: Int)
    fun getVideoSurfaceView(): View?
}
