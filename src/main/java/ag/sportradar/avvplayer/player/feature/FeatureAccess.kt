package ag.sportradar.avvplayer.player.feature

/**
 * A feature is accessible unless it is premium and not granted.
 */
class FeatureAccess(private val featureConfig: AVVFeatureConfig) {
    fun checkFeatureAccess(type: AVVFeatureType): Boolean =
        featureConfig.features.firstOrNull { it.type == type }?.accessGranted ?: true
}
