package ag.sportradar.avvplayer.config

import ag.sportradar.avvplayer.player.feature.AVVFeatureType

/**
 * A part of the [AVVConfig] that depends on the access to the premium feature [featureType].
 */
interface AVVConfigFeatureItem<T> : AVVConfigItem<T> {
    val featureType: AVVFeatureType
    fun adaptToAccessType(granted: Boolean)
}
