/*
 * Applies changes to an AVVConfig in place and returns that same instance. The object can be
 * adapted in three ways: by a caller-supplied callback, by matching feature items against the
 * feature access list, or by validating the Chromecast, DRM and heartbeat sections. Validation may
 * switch settings off or fill in others, but it never throws for bad URLs; it only logs.
 */
package ag.sportradar.avvplayer.config

import ag.sportradar.avvplayer.player.chromecast.Chromecast
import ag.sportradar.avvplayer.player.feature.AVVFeatureType
import ag.sportradar.avvplayer.player.mediasession.heartbeat.HeartbeatType
import ag.sportradar.avvplayer.util.AVVLog
import ag.sportradar.avvplayer.util.AVVUrlUtil

/**
 * Adapting a [AVVConfig] used by the [AVVPlayer]
 */
class ConfigAdaptation(

    val config: AVVConfig

) {

    /**
     * Log tag used by every AVVLog.d call in this class.
     */
    val tag = "ConfigValidation"

    /**
     * Adapt the [AVVConfig] manually
     */
    fun adaptTo(configAdaptationCallback: AVVConfigAdaptationCallback): AVVConfig {
        // The callback edits first, so changeFeatureAccess then reads whatever featureConfig
        // exists after that edit.
        configAdaptationCallback.adaptConfig(config)
        configAdaptationCallback.changeFeatureAccess(config.featureConfig) // extra step not able to get overwritten
        return config
    }

    /**
     * Using the [AVVConfig.featureConfig] to adapt the [AVVConfig.featureItems]
     */
    fun adaptConfigFeatureItemsToAccessRights(): AVVConfig {
        // Nested scan, items × features. An item is adapted once for each feature with the same
        // type, in featureConfig order. Items with no matching feature keep their current access
        // state.
        config.featureItems.forEach { item ->
            config.featureConfig.features.forEach { feature ->
                if (item.featureType == feature.type) {
                    item.adaptToAccessType(feature.accessGranted)
                }
            }
        }
        return config
    }

    /**
     * Validate available configuration features
     * @see [ConfigValidationAdapter]
     */
    fun validate(configValidationAdapter: ConfigValidationAdapter) {
        // Order: Chromecast, then DRM, then heartbeat. Only the Chromecast check needs the
        // adapter.
        validateChromecast(configValidationAdapter)
        validateDrm()
        validateHeartbeat()
    }

    private fun validateHeartbeat() {
        val heartbeat = config.heartbeat
        val urls = if (heartbeat.type == HeartbeatType.DEFAULT) {
            // A DEFAULT heartbeat must carry an initializeRequest; the non-null assertion throws
            // otherwise.
            arrayOf(heartbeat.initializeRequest!!.url, heartbeat.validationRequest.url)
        } else {
            arrayOf(heartbeat.validationRequest.url)
        }
        // A non-empty result counts as at least one bad URL. One bad URL disables the whole
        // heartbeat.
        val hasInvalidUrl = AVVUrlUtil.areAllUrlsValid(urls).isNotEmpty()
        if (hasInvalidUrl) {
            heartbeat.enabled = false
            AVVLog.d(tag, "Heartbeat disabled, due to invalid Urls")
        }
    }

    private fun validateChromecast(configValidationAdapter: ConfigValidationAdapter) {
        val hasCastReceiverId = configValidationAdapter.hasCastReceiverId()
        val chromecast: Chromecast = config.casting.chromecast
        if (!hasCastReceiverId) {
            // With no receiver id, the CASTING feature is also dropped from featureConfig, not
            // just the Chromecast flag.
            config.featureConfig.removeFeatureByType(AVVFeatureType.CASTING)
            if (chromecast.enabled) {
                chromecast.enabled = false
            }
            AVVLog.d(tag, "Chromecast disabled, due to missing CastReceiverId")
        }
        val credentialsRequest = chromecast.credentialsRequest
        // An invalid credentials request is cleared instead of kept. A null request is left as is.
        if (credentialsRequest != null && !credentialsRequest.isUrlValid) {
            chromecast.credentialsRequest = null
        }
        // Without a configUrl the media URL is forced. For example, forceMediaUrl=false with
        // configUrl=null becomes true, but any non-null configUrl leaves the flag unchanged.
        if (!chromecast.forceMediaUrl && chromecast.configUrl == null) {
            chromecast.forceMediaUrl = true
        }
    }

    private fun validateDrm() {
        val drmData = config.drmData
        val tokenRequest = drmData.tokenRequest
        if(tokenRequest != null) {
            // This only logs: DRM stays enabled and the token request is kept.
            if (drmData.enabled && !tokenRequest.isUrlValid) {
                AVVLog.d(tag, "DRM has invalid token request url")
            }
        }
    }


}
