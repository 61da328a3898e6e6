/*
 * Builds a device JSON object from optional device attributes and can rebuild those attributes
 * from such JSON. DeviceInfoBuilder collects values through chained setters and build() turns them
 * into an immutable DeviceInfo. fromJson reads each known key back through the same builder.
 * forJsonPut sends every value through putDeviceValue, which leaves out keys the configuration
 * allowlist rejects. Both isEmpty and hasNotificationsEnabled rebuild the JSON on each call, so
 * they reflect the allowlist as it is at call time.
 */
package app.core

import com.braze.configuration.BrazeConfigurationProvider
import com.braze.enums.DeviceKey
import com.braze.models.IPutIntoJson
import com.braze.support.BrazeLogger.Priority.E
import com.braze.support.BrazeLogger.Priority.V
import com.braze.support.BrazeLogger.brazelog
import com.braze.support.JsonUtils
import org.json.JSONException
import org.json.JSONObject

class DeviceInfo(
        private val configurationProvider: BrazeConfigurationProvider,
        private val androidVersion: String?,
        private val carrier: String?,
        private val model: String?,
        private val localeAndLanguage: String?,
        private val timeZone: String?,
        private val resolution: String?,
        private val notificationsEnabled: Boolean?,
        private val backgroundRestricted: Boolean?,
        private val googleAdvertisingId: String?,
        private val adTrackingEnabled: Boolean?
) : IPutIntoJson<JSONObject>, Emptyable {

    /**
     * True when no key survives forJsonPut, for example when every attribute is null or the
     * enabled allowlist rejects every set key.
     */
    override val isEmpty: Boolean
        get() = forJsonPut().length() == 0

    /**
     * Checks that the key is present, not what its value is, so a stored false still returns true;
     * it returns false when the value is null or the allowlist filters the key out.
     */
    fun hasNotificationsEnabled() = forJsonPut().has(DeviceKey.NOTIFICATIONS_ENABLED.key)

    /**
     * putOpt skips null values, so unset attributes produce no key. If a JSONException is thrown,
     * the keys already written stay in the object and the partial object is returned.
     */
    override fun forJsonPut(): JSONObject {
        val deviceJSON = JSONObject()
        try {
            putDeviceValue(configurationProvider, deviceJSON, DeviceKey.ANDROID_VERSION, androidVersion)
            putDeviceValue(configurationProvider, deviceJSON, DeviceKey.CARRIER, carrier)
            putDeviceValue(configurationProvider, deviceJSON, DeviceKey.MODEL, model)
            putDeviceValue(configurationProvider, deviceJSON, DeviceKey.RESOLUTION, resolution)
            putDeviceValue(configurationProvider, deviceJSON, DeviceKey.LOCALE, localeAndLanguage)
            putDeviceValue(configurationProvider, deviceJSON, DeviceKey.NOTIFICATIONS_ENABLED, notificationsEnabled)
            putDeviceValue(configurationProvider, deviceJSON, DeviceKey.IS_BACKGROUND_RESTRICTED, backgroundRestricted)
            // Blank advertising IDs and time zones are left out here, while the other strings go
            // through even when empty. For example, carrier "" is written as "", but timeZone ""
            // is omitted.
            if (!googleAdvertisingId.isNullOrBlank()) {
                putDeviceValue(configurationProvider, deviceJSON, DeviceKey.GOOGLE_ADVERTISING_ID, googleAdvertisingId)
            }
            if (adTrackingEnabled != null) {
                putDeviceValue(configurationProvider, deviceJSON, DeviceKey.AD_TRACKING_ENABLED, adTrackingEnabled)
            }
            if (!timeZone.isNullOrBlank()) {
                putDeviceValue(configurationProvider, deviceJSON, DeviceKey.TIMEZONE, timeZone)
            }
        } catch (e: JSONException) {
            brazelog(E, e) { "Device object toJSON() failed." }
        }
        return deviceJSON
    }

    /**
     * Every field starts as null, and a field that is never set stays null and is left out of the
     * JSON. Each setter returns the builder so calls can be chained.
     */
    class DeviceInfoBuilder(private val configurationProvider: BrazeConfigurationProvider) {
        private var androidVersion: String? = null
        private var carrier: String? = null
        private var model: String? = null
        private var localeAndLanguage: String? = null
        private var timeZone: String? = null
        private var resolution: String? = null
        private var notificationsEnabled: Boolean? = null
        private var backgroundRestricted: Boolean? = null
        private var googleAdvertisingId: String? = null
        private var adTrackingEnabled: Boolean? = null

        fun setAndroidVersion(androidVersion: String?): DeviceInfoBuilder {
            this.androidVersion = androidVersion
            return this
        }

        fun setCarrier(carrier: String?): DeviceInfoBuilder {
            this.carrier = carrier
            return this
        }

        fun setNotificationsEnabled(notificationsEnabled: Boolean?): DeviceInfoBuilder {
            this.notificationsEnabled = notificationsEnabled
            return this
        }

        fun setLocale(localeLanguageAndCountry: String?): DeviceInfoBuilder {
            this.localeAndLanguage = localeLanguageAndCountry
            return this
        }

        fun setModel(model: String?): DeviceInfoBuilder {
            this.model = model
            return this
        }

        fun setResolution(resolution: String?): DeviceInfoBuilder {
            this.resolution = resolution
            return this
        }

        fun setTimeZone(timeZone: String?): DeviceInfoBuilder {
            this.timeZone = timeZone
            return this
        }

        fun setAdTrackingEnabled(adTrackingEnabled: Boolean?): DeviceInfoBuilder {
            this.adTrackingEnabled = adTrackingEnabled
            return this
        }

        fun setBackgroundRestricted(backgroundRestricted: Boolean?): DeviceInfoBuilder {
            this.backgroundRestricted = backgroundRestricted
            return this
        }

        fun setGoogleAdvertisingId(googleAdvertisingId: String?): DeviceInfoBuilder {
            this.googleAdvertisingId = googleAdvertisingId
            return this
        }

        /**
         * Passes the builder's current values. Later setter calls do not affect a DeviceInfo that
         * was already built.
         */
        fun build(): DeviceInfo {
            return DeviceInfo(
                    configurationProvider,
                    androidVersion,
                    carrier,
                    model,
                    localeAndLanguage,
                    timeZone,
                    resolution,
                    notificationsEnabled,
                    backgroundRestricted,
                    googleAdvertisingId,
                    adTrackingEnabled
            )
        }
    }

    companion object DeviceInfoFactory {
        @JvmStatic
        fun fromJson(configurationProvider: BrazeConfigurationProvider, jsonObject: JSONObject) : DeviceInfo {
            val deviceInfoBuilder = DeviceInfoBuilder(configurationProvider)
            for (deviceKeyEnum in DeviceKey.values()) {
                val deviceKey = deviceKeyEnum.key
                when (deviceKeyEnum) {
                    DeviceKey.TIMEZONE ->
                        deviceInfoBuilder.setTimeZone(JsonUtils.getOptionalString(jsonObject, deviceKey))
                    DeviceKey.CARRIER ->
                        deviceInfoBuilder.setCarrier(JsonUtils.getOptionalString(jsonObject, deviceKey))
                    DeviceKey.ANDROID_VERSION ->
                        deviceInfoBuilder.setAndroidVersion(JsonUtils.getOptionalString(jsonObject, deviceKey))
                    DeviceKey.RESOLUTION ->
                        deviceInfoBuilder.setResolution(JsonUtils.getOptionalString(jsonObject, deviceKey))
                    DeviceKey.LOCALE ->
                        deviceInfoBuilder.setLocale(JsonUtils.getOptionalString(jsonObject, deviceKey))
                    DeviceKey.MODEL ->
                        deviceInfoBuilder.setModel(JsonUtils.getOptionalString(jsonObject, deviceKey))
                    DeviceKey.NOTIFICATIONS_ENABLED -> {
                        // Booleans are set only when the key exists, so a missing key stays null
                        // and is not written by forJsonPut. When the key exists but its value is
                        // not a boolean or a "true"/"false" string, optBoolean falls back to true
                        // here.
                        if (jsonObject.has(deviceKey)) {
                            deviceInfoBuilder.setNotificationsEnabled(jsonObject.optBoolean(deviceKey, true))
                        }
                    }
                    DeviceKey.IS_BACKGROUND_RESTRICTED -> {
                        if (jsonObject.has(deviceKey)) {
                            // When the value cannot be read as a boolean, the fallback here is
                            // false rather than true.
                            deviceInfoBuilder.setBackgroundRestricted(jsonObject.optBoolean(deviceKey, false))
                        }
                    }
                    DeviceKey.GOOGLE_ADVERTISING_ID ->
                        deviceInfoBuilder.setGoogleAdvertisingId(JsonUtils.getOptionalString(jsonObject, deviceKey))
                    DeviceKey.AD_TRACKING_ENABLED -> {
                        if (jsonObject.has(deviceKey)) {
                            // optBoolean without a default falls back to false when the value
                            // cannot be read as a boolean.
                            deviceInfoBuilder.setAdTrackingEnabled(jsonObject.optBoolean(deviceKey))
                        }
                    }
                    else -> { // Do nothing
                    }
                }
            }
            return deviceInfoBuilder.build()
        }

        /**
         * Checks the [BrazeConfigurationProvider.deviceObjectAllowlist] to see if the object is allowed before
         * inserting it into the device object.
         */
        @Throws(JSONException::class)
        fun putDeviceValue(configurationProvider: BrazeConfigurationProvider,
                           deviceExport: JSONObject,
                           exportKey: DeviceKey,
                           value: Any?
        ) {
            // Check for the feature
            if (configurationProvider.isDeviceObjectAllowlistEnabled) {
                // Get the user's allowlist and see if this key is allowed
                val userAllowlist = configurationProvider.deviceObjectAllowlist
                // When the allowlist is enabled, only listed keys are written. For example, an
                // allowlist holding just MODEL yields an object with at most the model, and every
                // other key is logged at verbose level and skipped.
                if (userAllowlist.contains(exportKey)) {
                    // putOpt does nothing when the value is null, so a permitted key with no value
                    // still produces no entry.
                    deviceExport.putOpt(exportKey.key, value)
                } else {
                    brazelog(V) { "Not adding device key <$exportKey> to export due to allowlist restrictions." }
                }
            } else {
                deviceExport.putOpt(exportKey.key, value)
            }
        }
    }
}
