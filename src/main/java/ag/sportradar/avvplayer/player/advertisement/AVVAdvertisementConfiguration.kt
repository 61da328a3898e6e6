/*
 * Holds the advertisement feature settings together with two ad collections, one default and one
 * premium. ads starts as the default collection, and adaptToAccessType swaps it for the premium
 * one when access is granted, or back again when it is not. The nested Builder gathers the
 * settings and fills both collections before build passes everything to the private constructor.
 */
package ag.sportradar.avvplayer.player.advertisement

import ag.sportradar.avvplayer.config.AVVConfigFeatureItem
import ag.sportradar.avvplayer.player.feature.AVVFeatureType

class AVVAdvertisementConfiguration private constructor(
    var enabled: Boolean,
    var client: String,
    var adTriggerUrl: String?,
    private val defaultAds: AdCollection,
    private val premiumAds: AdCollection
) : AVVConfigFeatureItem<AVVAdvertisementConfiguration> {

    /**
     * Ties this configuration to the FEWER_ADS feature, whose access result arrives through
     * adaptToAccessType.
     */
    override val featureType = AVVFeatureType.FEWER_ADS

    /**
     * Only adaptToAccessType can change this outside the constructor.
     */
    var ads = defaultAds
        private set

    override fun adaptToAccessType(granted: Boolean) {
        // Granted access selects premiumAds, and a false result restores defaultAds, so repeated
        // calls just toggle between the two.
        ads = if (granted) premiumAds else defaultAds
    }

    class Builder {

        private var enabled: Boolean = false
        /**
         * Unless client is called, built configurations use "ima".
         */
        private var client: String = "ima"
        private var adTriggerUrl: String? = null
        /**
         * Each builder owns its own pair of collections, which build hands to the configuration.
         */
        private var defaultAds = AdCollection()
        private var premiumAds = AdCollection()

        fun enabled(enabled: Boolean): Builder {
            this.enabled = enabled
            return this
        }

        fun client(client: String): Builder {
            this.client = client
            return this
        }

        fun adTriggerUrl(adTriggerUrl: String?): Builder {
            this.adTriggerUrl = adTriggerUrl
            return this
        }

        fun addDefaultPreRoll(id: String, url: String): Builder {
            defaultAds.addPreRoll(id, url)
            return this
        }

        /**
         * Mid-rolls are the only kind that carry a playback time and a loop flag; pre- and
         * post-rolls take just an id and a url.
         */
        fun addDefaultMidRoll(id: String, url: String, time: Int, loop: Boolean): Builder {
            defaultAds.addMidRoll(id, url, time, loop)
            return this
        }

        fun addDefaultPostRoll(id: String, url: String): Builder {
            defaultAds.addPostRoll(id, url)
            return this
        }

        fun addPremiumPreRoll(id: String, url: String): Builder {
            premiumAds.addPreRoll(id, url)
            return this
        }

        fun addPremiumMidRoll(id: String, url: String, time: Int, loop: Boolean): Builder {
            premiumAds.addMidRoll(id, url, time, loop)
            return this
        }

        fun addPremiumPostRoll(id: String, url: String): Builder {
            premiumAds.addPostRoll(id, url)
            return this
        }

        /**
         * Module-internal overloads accept an already built AVVAdvertisement instead of raw
         * fields.
         */
        internal fun addDefaultPreRoll(ad: AVVAdvertisement): Builder {
            defaultAds.addPreRoll(ad)
            return this
        }

        internal fun addDefaultMidRoll(ad: AVVAdvertisement): Builder {
            defaultAds.addMidRoll(ad)
            return this
        }

        internal fun addDefaultPostRoll(ad: AVVAdvertisement): Builder {
            defaultAds.addPostRoll(ad)
            return this
        }

        internal fun addPremiumPreRoll(ad: AVVAdvertisement): Builder {
            premiumAds.addPreRoll(ad)
            return this
        }

        internal fun addPremiumMidRoll(ad: AVVAdvertisement): Builder {
            premiumAds.addMidRoll(ad)
            return this
        }

        internal fun addPremiumPostRoll(ad: AVVAdvertisement): Builder {
            premiumAds.addPostRoll(ad)
            return this
        }

        /**
         * Fields that were never set keep the builder defaults: disabled, client "ima", no trigger
         * URL, and empty collections.
         */
        fun build(): AVVAdvertisementConfiguration {
            return AVVAdvertisementConfiguration(enabled, client, adTriggerUrl, defaultAds, premiumAds)
        }

    }

}
