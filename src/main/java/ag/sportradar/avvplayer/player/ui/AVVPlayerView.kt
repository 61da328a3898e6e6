package ag.sportradar.avvplayer.player.ui

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout

/**
 * This is the main AVV View, where all your overlays and the video is placed.
 */
class AVVPlayerView : FrameLayout, AVVLayerControllable, ViewTreeObserver.OnGlobalLayoutListener {
    // region Public

    /**
     * Wether this View has been drawn
     */
    val isDrawn: Boolean
        get() = lastKnownHeight > 0 || lastKnownWidth > 0

    // endregion

    // region Private & Internal

    private var lastKnownWidth = width
    private var lastKnownHeight = height
    val layoutObservers = mutableListOf<PlayerViewLayoutObserver>()

    // endregion

    // region View Lifecycle & View Setup

    constructor(context: Context) : super(context) {
        viewTreeObserver.addOnGlobalLayoutListener(this)
    }

    /**
     * Create empty frames for each layer
     */
    fun createEmptyLayers() {
        removeAllViews()

        for (i in OverlayType.values().indices) {
            if (OverlayType[i] == null) continue
            addView(FrameLayout(context))
        }
    }

    /**
     * Add a view to a specific layer. This overwrites old overlays on the same layer and makes it
     * visible with the specified visibility.
     * @param layerType The [OverlayType] indicating which layer the overlay view belongs to
     * @param view The desired overlay view
     * @param visibility The layers [View.getVisibility]
     */
    @JvmOverloads
    fun addLayer(
        layerType: OverlayType,
        view: View,
        visibility: Int = View.VISIBLE,
    ) {
        setLayerVisibility(layerType, visibility)
        getLayer(layerType)?.removeAllViews()
        getLayer(layerType)?.addView(view)
    }

    private fun getLayer(layerType: OverlayType): ViewGroup? =
        if (childCount > layerType.index) {
            getChildAt(layerType.index) as ViewGroup
        } else {
            null
        }

    /**
     * Adjust lifecycle before destroying
     */
    fun destroy() {
        layoutObservers.clear()
        viewTreeObserver.removeOnGlobalLayoutListener(this)
        (parent as? ViewGroup)?.removeView(this)
    }

    /**
     * Remove all overlays of a layer
     * @param layerType The layer which should be cleared. See [OverlayType]
     */
    override fun removeLayer(layerType: OverlayType) {
        getLayer(layerType)?.removeAllViews()
    }

    /**
     * Set the visibility of a layer
     * @param layerType The layer which should be adjusted. See [OverlayType]
     * @param visibility The layers [View.getVisibility]
     */
    override fun setLayerVisibility(
        layerType: OverlayType,
        visibility: Int,
    ) {
        val targetLayer = getLayer(layerType)
        if (targetLayer?.visibility != visibility) targetLayer?.visibility = visibility
    }

    override fun isLayerVisible(layerType: OverlayType): Boolean {
        val targetLayer = getLayer(layerType) ?: return false
        if (targetLayer.childCount <= 0) return false
        return (0 until targetLayer.childCount).fold(false) { visible, childAt ->
            visible || targetLayer.getChildAt(childAt).visibility == View.VISIBLE
        }
    }

    override fun removeErrorView() {
        removeLayer(OverlayType.ERROR)
    }

    /**
     * Set the visibilty of the player controls
     * @param visibility The [View.getVisibility]
     */
    override fun setPlayerControlVisibility(visibility: Int) {
        getLayer(OverlayType.CONTROLS)?.visibility = visibility
    }

    /**
     * Get the root surface view, where the video will be placed
     */
    override fun getVideoSurfaceView(): View? =
        (
            (getLayer(OverlayType.EXO_PLAYER)?.getChildAt(0) as? AspectRatioFrameLayout)
                ?.getChildAt(0)
        )

    // endregion

    // region PlayerView Layout Hooks

    override fun onGlobalLayout() {
        if (width != lastKnownWidth || height != lastKnownHeight) {
            if (lastKnownHeight == 0 && lastKnownWidth == 0) {
                layoutObservers.forEach {
                    it.onPlayerViewSizeKnown(width, height)
                }
            } else {
                layoutObservers.forEach {
                    it.onPlayerViewSizeChanged(
                        width,
                        height,
                    )
                }
            }
            lastKnownHeight = height
            lastKnownWidth = width
        }
    }

    // endregion
}
