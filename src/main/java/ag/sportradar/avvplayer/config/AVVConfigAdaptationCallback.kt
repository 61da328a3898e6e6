package ag.sportradar.avvplayer.config

import ag.sportradar.avvplayer.player.feature.AVVFeatureConfig

/**
 * Lets the app change a loaded [AVVConfig] before the player uses it.
 */
interface AVVConfigAdaptationCallback {
    fun adaptConfig(config: AVVConfig)

    /** Grant or deny premium features; nothing changes by default. */
    fun changeFeatureAccess(featureConfig: AVVFeatureConfig) = Unit
}
