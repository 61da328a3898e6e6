package ag.sportradar.avvplayer.player.chromecast

import ag.sportradar.avvplayer.config.AVVConfigFeatureItem
import ag.sportradar.avvplayer.player.feature.AVVFeatureType

/**
 * The casting part of the config; casting is a premium feature.
 */
class Casting(val chromecast: Chromecast = Chromecast.Builder().build()) : AVVConfigFeatureItem<Casting> {
    override val featureType: AVVFeatureType = AVVFeatureType.CASTING

    override fun adaptToAccessType(granted: Boolean) {
        if (!granted) chromecast.enabled = false
    }
}
