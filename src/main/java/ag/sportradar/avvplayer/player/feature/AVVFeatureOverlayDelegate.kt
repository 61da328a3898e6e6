package ag.sportradar.avvplayer.player.feature

import android.view.View
import android.view.ViewGroup

/**
 * Tells the user a feature is premium ([featureType] null: the premium offer as a whole). See [AVVDefaultFeatureOverlay].
 */
interface AVVFeatureOverlayDelegate {
    fun onCreateFeatureView(
        parent: ViewGroup,
        featureConfig: AVVFeatureConfig,
        featureType: AVVFeatureType?,
        callback: AVVFeatureCallback
    ): View
}
