package ag.sportradar.avvplayer.player.chromecast

import ag.sportradar.avvplayer.config.AVVConfig
import ag.sportradar.avvplayer.player.feature.AVVFeatureType

/**
 * The cast button shows when casting is on, or when it is a premium feature to promote.
 */
class CastButtonAvailability(private val config: AVVConfig) {
    val isAvailable: Boolean
        get() = config.casting.chromecast.enabled ||
            config.featureConfig.features.any { it.type == AVVFeatureType.CASTING }
}
