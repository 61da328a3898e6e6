/*
 * Holds the player's Chromecast settings, built through the nested Builder. The Builder starts
 * enabled with forceMediaUrl true and no credentials request. build passes three values to the
 * private constructor and then sets configUrl, which is not a constructor parameter.
 */
package ag.sportradar.avvplayer.player.chromecast

import ag.sportradar.avvplayer.task.http.AVVRequestDef

class Chromecast private constructor(var enabled: Boolean,
                                     var forceMediaUrl: Boolean,
                                     var credentialsRequest: AVVRequestDef?) {

    var configUrl: String? = null


    class Builder {

        private var enabled = true
        private var credentialsRequest: AVVRequestDef? = null
        private var configUrl: String? = null
        private var forceMediaUrl: Boolean = true

        fun enabled(enabled: Boolean): Builder {
            this.enabled = enabled
            return this
        }


        fun credentialsUrl(credentialsUrl: String?): Builder {
            // A null argument leaves any earlier request in place instead of clearing it.
            if (credentialsUrl != null) {
                this.credentialsRequest = AVVRequestDef(credentialsUrl)
            }
            return this
        }


        fun configUrl(configUrl: String?): Builder {
            this.configUrl = configUrl
            return this
        }

        /**
         * Internal, so only code in this module can change the default of true.
         */
        internal fun forceMediaUrl(forceMediaUrl: Boolean): Builder {
            this.forceMediaUrl = forceMediaUrl
            return this
        }


        fun build(): Chromecast {
            return Chromecast(enabled, forceMediaUrl,
                    credentialsRequest).apply {
                configUrl = this@Builder.configUrl
            }
        }
    }
}
