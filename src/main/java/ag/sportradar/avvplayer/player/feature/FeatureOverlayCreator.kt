/*
 * Connects the config's premium features to a view. The delegate builds the overlay, and the
 * adapter supplies the parent, takes the new view and removes it when the overlay's close fires.
 */
package ag.sportradar.avvplayer.player.feature

import ag.sportradar.avvplayer.config.AVVConfig
import android.view.View
import android.view.ViewGroup

/**
 * Shows the feature overlay of [overlayDelegate] through [adapter], removed again when closed.
 */
class FeatureOverlayCreator(
    private val config: AVVConfig,
    private val overlayDelegate: AVVFeatureOverlayDelegate,
    private val adapter: Adapter
) {
    /**
     * Implemented by the host; parentView is read again on each create.
     */
    interface Adapter {
        val parentView: ViewGroup
        fun onFeatureOverlayViewCreated(view: View)
        fun onRemoveFeatureView()
    }

    fun create(featureType: AVVFeatureType?) {
        val view = overlayDelegate.onCreateFeatureView(
            adapter.parentView,
            config.featureConfig,
            featureType,
            object : AVVFeatureCallback {
                // Close goes straight to the adapter; the creator keeps no reference to the view
                // it made.
                override fun close() = adapter.onRemoveFeatureView()
            }
        )
        adapter.onFeatureOverlayViewCreated(view)
    }
}
