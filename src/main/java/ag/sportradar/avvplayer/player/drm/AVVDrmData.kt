/*
 * Holds DRM settings: the enabled flag, provider, optional token request, and licence acquisition
 * URLs keyed by DrmType. The current drmType selects which URL is active. Builder defaults are
 * disabled, an empty provider, WIDEWINE and no token request.
 */
package ag.sportradar.avvplayer.player.drm

import ag.sportradar.avvplayer.config.AVVConfigItem
import ag.sportradar.avvplayer.task.http.AVVRequestDef

import java.util.EnumMap

class AVVDrmData private constructor(
    var enabled: Boolean,
    var provider: String,
    var tokenRequest: AVVRequestDef?,
    var licences: EnumMap<DrmType, String>,
    var drmType: DrmType
) : AVVConfigItem<AVVDrmData> {

    fun addDrmLicence(type: DrmType, licenseAcquisitionUrl: String) {
        licences[type] = licenseAcquisitionUrl
    }

    /**
     * Returns null when no licence has been added for the current drmType.
     */
    fun getDrmLiceneAquisitionUrl() = licences[drmType]

    fun updateLicenceAquisitionUrlWithToken(token: String) {
        // Appends the token with no separator, so "base" plus "tok" gives "basetok". Each call
        // appends again. With no URL stored, the template writes "null" before the token.
        licences[drmType] =  "${getDrmLiceneAquisitionUrl()}${token}"
    }

    class Builder {
        private var enabled = false
        private var tokenRequest: AVVRequestDef? = null
        private var provider = ""
        private var drmType = DrmType.WIDEWINE
        private val licences = EnumMap<DrmType, String>(DrmType::class.java)

        fun enabled(enabled: Boolean) = apply {
            this.enabled = enabled
        }

        fun provider(provider: String) = apply {
            this.provider = provider
        }

        fun tokenUrl(tokenUrl: String) = apply {
            // Without this call, tokenRequest stays null.
            tokenRequest = AVVRequestDef(tokenUrl)
        }

        fun drmType(drmType: DrmType) = apply {
            this.drmType = drmType
        }

        fun addLicence(drmType: DrmType, licence: String) = apply {
            licences[drmType] = licence
        }

        /**
         * The builder's EnumMap is handed over, not copied, so the builder and the built object
         * share the same licences.
         */
        fun build() =
            AVVDrmData(
                enabled = enabled,
                provider = provider,
                tokenRequest = tokenRequest,
                licences = licences,
                drmType = drmType
            )
    }
}
