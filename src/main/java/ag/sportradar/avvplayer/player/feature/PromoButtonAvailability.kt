package ag.sportradar.avvplayer.player.feature

/**
 * The promotion button shows when a premium feature is locked and there is a page to get it.
 */
class PromoButtonAvailability(private val featureConfig: AVVFeatureConfig) {
    val isAvailable: Boolean
        get() = !featureConfig.url.isNullOrEmpty() && featureConfig.features.any { !it.accessGranted }
}
