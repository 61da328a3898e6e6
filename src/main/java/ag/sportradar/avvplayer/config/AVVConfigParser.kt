/*
 * Turns a JSON player configuration string into an AVVConfig. parse builds one JSONObject from the
 * input and hands that root to a private helper or a separate parser for each section, feeding
 * every result into AVVConfig.Builder before build. The helpers share no state: each creates its
 * own builder, copies only the keys it finds and leaves the builder defaults for the rest.
 * Malformed input makes the JSONObject constructor throw JSONException, and a few sections also
 * throw when a required key or array has the wrong type.
 */
package ag.sportradar.avvplayer.config

import ag.sportradar.avvplayer.player.advertisement.AVVAdvertisement
import ag.sportradar.avvplayer.player.advertisement.AVVAdvertisementConfiguration
import ag.sportradar.avvplayer.player.analytics.AVVAnalyticsParser
import ag.sportradar.avvplayer.player.chromecast.Casting
import ag.sportradar.avvplayer.player.chromecast.Chromecast
import ag.sportradar.avvplayer.player.controls.DVR
import ag.sportradar.avvplayer.player.controls.TimeSkip
import ag.sportradar.avvplayer.player.customMessage.CustomUserMessageParser
import ag.sportradar.avvplayer.player.drm.AVVDrmData
import ag.sportradar.avvplayer.player.drm.DrmType
import ag.sportradar.avvplayer.player.endscreen.AVVEndscreenConfigParser
import ag.sportradar.avvplayer.player.feature.AVVFeatureConfig
import ag.sportradar.avvplayer.player.feature.AVVFeatureType
import ag.sportradar.avvplayer.player.mediasession.heartbeat.AVVHeartbeatConfigParser
import ag.sportradar.avvplayer.player.metadata.AVVContentInfo
import ag.sportradar.avvplayer.player.metadata.AVVStreamMetaDataConfigParser
import ag.sportradar.avvplayer.player.playbackoptions.AVVPlaybackOptionsConfigParser
import ag.sportradar.avvplayer.player.skin.Skin
import ag.sportradar.avvplayer.player.tracks.captions.CaptionsParser
import ag.sportradar.avvplayer.player.tracks.quality.AVVQualityParser
import ag.sportradar.avvplayer.player.watermark.AVVWatermarkConfigParser
import ag.sportradar.avvplayer.streamurlproviding.StreamUrlProviderInfo
import ag.sportradar.avvplayer.task.parser.AVVParser
import ag.sportradar.avvplayer.util.ifNotEmpty

import org.json.JSONObject

/**
 * Holds no fields, so one instance can parse any number of inputs; parse is the only public entry
 * point.
 */
class AVVConfigParser : AVVParser<AVVConfig> {
    override fun parse(input: String): AVVConfig {
        // Throws JSONException when the input is not a JSON object, before any section is read.
        val rootJson = JSONObject(input)

        // optInt gives 0 when videoid is absent or not numeric, so a config without it still
        // builds with video id 0. Analytics and captions are the only sections given a sub-value
        // instead of the root; optJSONArray and optJSONObject return null when the key is missing
        // or has another type, so those parsers receive null in that case.
        return AVVConfig.Builder(rootJson.optInt("videoid"))
            .streamUrlProvider(parseStreamUrlProviderInfo(rootJson))
            .skin(parseSkin(rootJson))
            .streamMetaData(AVVStreamMetaDataConfigParser().parse(rootJson))
            .timeSkip(parseTimeSkip(rootJson))
            .dvr(parseDvr(rootJson))
            .metaInfo(parseMetaInformation(rootJson))
            .casting(parseCasting(rootJson))
            .heartbeat(AVVHeartbeatConfigParser().parse(rootJson))
            .quality(AVVQualityParser().parseQuality(rootJson))
            .advertisement(parseAdvertisementConfiguration(rootJson))
            .drm(parseDrmData(rootJson))
            .analytics(AVVAnalyticsParser().parse(rootJson.optJSONArray("analytics")))
            .features(parseFeatures(rootJson))
            .endScreen(AVVEndscreenConfigParser().parse(rootJson))
            .customUserMessages(CustomUserMessageParser().parse(rootJson))
            .captions(CaptionsParser().parse(rootJson.optJSONObject("captions")))
            .watermark(AVVWatermarkConfigParser().parse(rootJson))
            .playbackOptions(AVVPlaybackOptionsConfigParser().parse(rootJson))
            .build()
    }

    /**
     * A missing or non-array premiumFeatures adds no features, but a premium URL can still be set
     * on its own.
     */
    private fun parseFeatures(rootJson: JSONObject): AVVFeatureConfig {
        val premiumFeatures = rootJson.optJSONArray("premiumFeatures")

        val builder = AVVFeatureConfig.Builder()
        
        // Checking has first means an absent key keeps the builder default, while a present empty
        // value sets an empty string.
        if (rootJson.has("premiumUrl")) {
            val premiumUrl = rootJson.optString("premiumUrl")
            builder.url(premiumUrl)
        }

        // Entries are read as strings and converted with AVVFeatureType.fromString in array order,
        // so ["a","b"] leads to two addFeature calls.
        premiumFeatures?.let { jsonArray ->
            val len = jsonArray.length()
            for (i in 0 until len) {
                val premiumFeature = jsonArray.getString(i)
                val feature = AVVFeatureType.fromString(premiumFeature)
                builder.addFeature(feature)
            }
        }
             
        return builder.build()
    }

    /**
     * Without a drmData object the builder is built untouched. Inside it, enabled is copied only
     * when present, while provider and tokenUrl are always set, as an empty string when absent.
     * Widevine and PlayReady licences are looked up under licenseType and added only when their
     * object exists, so a config listing just widevine yields one licence.
     */
    private fun parseDrmData(rootJson: JSONObject): AVVDrmData {
        val builder = AVVDrmData.Builder()

        rootJson.optJSONObject("drmData")?.let { jsonObject ->
            if (jsonObject.has("enabled")) {
                val enabled = jsonObject.optBoolean("enabled")
                builder.enabled(enabled)
            }

            val provider = jsonObject.optString("provider")
            builder.provider(provider)

            val tokeUrl = jsonObject.optString("tokenUrl")
            builder.tokenUrl(tokeUrl)

            val widevine = parseDrmLicence(jsonObject.optJSONObject("licenseType")?.optJSONObject("widevine"))
            val playReady = parseDrmLicence(jsonObject.optJSONObject("licenseType")?.optJSONObject("playready"))

            if (widevine != null) {
                builder.addLicence(DrmType.WIDEWINE, widevine)
            }

            if (playReady != null) {
                builder.addLicence(DrmType.PLAYREADY, playReady)
            }
        }
        

        return builder.build()
    }

    /**
     * Returns null only when the licence object is missing; an object without
     * licenseAcquisitionUrl yields an empty string, which the caller still registers.
     */
    private fun parseDrmLicence(licenceJson: JSONObject?): String? {
        if (licenceJson == null) {
            return null
        }

        return licenceJson.optString("licenseAcquisitionUrl")
    }

    /**
     * Scalar settings are copied only when their key exists. prerolls, invideos and postrolls
     * become default pre-, mid- and post-rolls, and the same three arrays inside an optional
     * premium object become premium ones. Ads are added in array order; entries that are not
     * objects or lack id or url are dropped. getJSONArray throws JSONException when one of these
     * keys exists but is not an array, which aborts the whole parse.
     */
    private fun parseAdvertisementConfiguration(rootJson: JSONObject): AVVAdvertisementConfiguration {
        val advertisementConfigJson = rootJson.optJSONObject("advertisement")
        val builder = AVVAdvertisementConfiguration.Builder()

        advertisementConfigJson?.let {
            if (advertisementConfigJson.has("enabled")) {
                val enabled = advertisementConfigJson.optBoolean("enabled")
                builder.enabled(enabled)
            }

            if (advertisementConfigJson.has("client")) {
                val client = advertisementConfigJson.optString("client")
                builder.client(client)
            }

            if (advertisementConfigJson.has("adTriggerUrl")) {
                val adTriggerUrl = advertisementConfigJson.optString("adTriggerUrl")
                builder.adTriggerUrl(adTriggerUrl)
            }

            if (advertisementConfigJson.has("prerolls")) {
                val jsonPrerolls = advertisementConfigJson.getJSONArray("prerolls")
                val len = jsonPrerolls.length()

                for (i in 0 until len) {
                    parseSingleAdvertisement(jsonPrerolls.optJSONObject(i))?.let { advertisement ->
                        builder.addDefaultPreRoll(advertisement)
                    }
                }
            }

            if (advertisementConfigJson.has("invideos")) {
                val jsonInvideos = advertisementConfigJson.getJSONArray("invideos")
                val len = jsonInvideos.length()

                for (i in 0 until len) {
                    parseSingleAdvertisement(jsonInvideos.optJSONObject(i))?.let { advertisement ->
                        builder.addDefaultMidRoll(advertisement)
                    }
                }
            }

            if (advertisementConfigJson.has("postrolls")) {
                val jsonPostrolls = advertisementConfigJson.getJSONArray("postrolls")
                val len = jsonPostrolls.length()

                for (i in 0 until len) {
                    parseSingleAdvertisement(jsonPostrolls.optJSONObject(i))?.let { advertisement ->
                        builder.addDefaultPostRoll(advertisement)
                    }
                }
            }

            // A premium value that is not an object is ignored without error, because
            // optJSONObject returns null for it.
            if (advertisementConfigJson.has("premium")) {
                advertisementConfigJson.optJSONObject("premium")?.let { premiumJson ->
                    if (premiumJson.has("prerolls")) {
                        val jsonPremiumPrerolls = premiumJson.getJSONArray("prerolls")
                        val len = jsonPremiumPrerolls.length()

                        for (i in 0 until len) {
                            parseSingleAdvertisement(jsonPremiumPrerolls.optJSONObject(i))?.let { advertisement ->
                                builder.addPremiumPreRoll(advertisement)
                            }
                        }
                    }

                    if (premiumJson.has("invideos")) {
                        val jsonPremiumInvideos = premiumJson.getJSONArray("invideos")
                        val len = jsonPremiumInvideos.length()

                        for (i in 0 until len) {
                            parseSingleAdvertisement(jsonPremiumInvideos.optJSONObject(i))?.let { advertisement ->
                                builder.addPremiumMidRoll(advertisement)
                            }
                        }
                    }

                    if (premiumJson.has("postrolls")) {
                        val jsonPremiumPostrolls = premiumJson.getJSONArray("postrolls")
                        val len = jsonPremiumPostrolls.length()

                        for (i in 0 until len) {
                            parseSingleAdvertisement(jsonPremiumPostrolls.optJSONObject(i))?.let { advertisement ->
                                builder.addPremiumPostRoll(advertisement)
                            }
                        }
                    }
                }
            }
        }

        return builder.build()
    }

    /**
     * Returns an ad only when both the id and url keys exist; otherwise, or for a null entry,
     * returns null so the caller skips it. time and loop are applied only when present, so an ad
     * with just id and url keeps the builder defaults for both. optInt truncates a fractional time
     * such as 5.7 to 5.
     */
    private fun parseSingleAdvertisement(jsonObject: JSONObject?): AVVAdvertisement? {
        if (jsonObject == null) {
            return null
        }

        if (jsonObject.has("id") && jsonObject.has("url")) {
            val id = jsonObject.optString("id")
            val url = jsonObject.optString("url")
            val builder = AVVAdvertisement.Builder(id, url)

            if (jsonObject.has("time")) {
                val time = jsonObject.optInt("time")
                builder.time(time)
            }

            if (jsonObject.has("loop")) {
                val loop = jsonObject.optBoolean("loop")
                builder.loop(loop)
            }

            return builder.build()
        }

        return null
    }

    /**
     * Reads seek and timeline switches from top-level keys, each applied only when its key exists
     * so absent keys keep the TimeSkip defaults. The JSON names differ from the setters, for
     * example enableTime drives enableTimeLabels.
     */
    private fun parseTimeSkip(rootJson: JSONObject): TimeSkip {
        val builder = TimeSkip.Builder()

        if (rootJson.has("seekButtonSeconds")) {
            val seekButtonSeconds = rootJson.optInt("seekButtonSeconds")
            builder.seekButtonSeconds(seekButtonSeconds)
        }

        if (rootJson.has("enableSeekBehind")) {
            val enableSeekBehind = rootJson.optBoolean("enableSeekBehind")
            builder.enableSeekBehind(enableSeekBehind)
        }

        if (rootJson.has("enableSeekForward")) {
            val enableSeekForward = rootJson.optBoolean("enableSeekForward")
            builder.enableSeekForward(enableSeekForward)
        }

        if (rootJson.has("enableProgressBar")) {
            val enableProgressBar = rootJson.optBoolean("enableProgressBar")
            builder.enableProgressbar(enableProgressBar)
        }

        if (rootJson.has("enableTime")) {
            val enableTime = rootJson.optBoolean("enableTime")
            builder.enableTimeLabels(enableTime)
        }

        return builder.build()
    }

    /**
     * allowDVR is applied only when present; otherwise the DVR default stands.
     */
    private fun parseDvr(rootJson: JSONObject): DVR {
        val builder = DVR.Builder()

        if (rootJson.has("allowDVR")) {
            val allowDvr = rootJson.optBoolean("allowDVR")
            builder.allowDvr(allowDvr)
        }

        return builder.build()
    }

    /**
     * Falls back to a default Chromecast whenever casting or its chromecast child is missing or
     * not an object, so Casting always receives a Chromecast.
     */
    private fun parseCasting(rootJson: JSONObject): Casting {
        val chromecast = rootJson.optJSONObject("casting")
            ?.optJSONObject("chromecast")
            ?.let { parseChromecast(it) }
            ?: Chromecast.Builder().build()

        return Casting(chromecast)
    }

    /**
     * enabled and forceMediaUrl are copied only when present. credentialsUrl is read with
     * optString, giving an empty string for an absent key, and is handed to the builder only when
     * ifNotEmpty yields a value.
     */
    private fun parseChromecast(chromecast: JSONObject): Chromecast {
        val builder = Chromecast.Builder()

        if (chromecast.has("enabled")) {
            val enabled = chromecast.optBoolean("enabled")
            builder.enabled(enabled)
        }

        if (chromecast.has("forceMediaUrl")) {
            val forceMediaUrl = chromecast.optBoolean("forceMediaUrl")
            builder.forceMediaUrl(forceMediaUrl)
        }

        chromecast.optString("credentialsUrl")?.ifNotEmpty()?.let { credentialsUrl ->
            builder.credentialsUrl(credentialsUrl)
        }

        return builder.build()
    }

    /**
     * Because optString returns an empty string for an absent key rather than null, every setter
     * below runs, at least with an empty string, whenever metaInformation exists; only a missing
     * object leaves the builder untouched.
     */
    private fun parseMetaInformation(rootJson: JSONObject): AVVContentInfo {
        val builder = AVVContentInfo.Builder()
        val metaJson = rootJson.optJSONObject("metaInformation")

        metaJson?.optString("sports")?.let { sport ->
            builder.sports(sport)
        }

        metaJson?.optString("organisation")?.let { organisation ->
            builder.organisation(organisation)
        }

        // The JSON key is liga, read into the league setter.
        metaJson?.optString("liga")?.let { league ->
            builder.league(league)
        }

        metaJson?.optString("competition")?.let { competition ->
            builder.competition(competition)
        }

        metaJson?.optString("season")?.let { season ->
            builder.season(season)
        }

        metaJson?.optString("pool")?.let { pool ->
            builder.pool(pool)
        }

        metaJson?.optString("round")?.let { round ->
            builder.round(round)
        }

        metaJson?.optString("court")?.let { court ->
            builder.court(court)
        }

        metaJson?.optString("gender")?.let { gender ->
            builder.gender(gender)
        }

        metaJson?.optString("stage")?.let { stage ->
            builder.stage(stage)
        }

        metaJson?.optString("division")?.let { division ->
            builder.division(division)
        }

        // The JSON key is spelled mediatyp.
        metaJson?.optString("mediatyp")?.let { mediaType ->
            builder.mediaType(mediaType)
        }

        metaJson?.optString("commentator")?.let { commentator ->
            builder.commentator(commentator)
        }

        metaJson?.optString("teamA")?.let { teamA ->
            builder.teamA(teamA)
        }

        metaJson?.optString("teamB")?.let { teamB ->
            builder.teamB(teamB)
        }

        return builder.build()
    }

    /**
     * theme falls back to 0 both when skin is missing and when theme is absent or not numeric.
     * Each colour is set only when ifNotEmpty yields a value for the optString result, which is an
     * empty string for an absent key. Hyphenated JSON keys map to camel-case setters, for example
     * slider-seekbar-buffer to sliderSeekBarBuffer.
     */
    private fun parseSkin(rootJson: JSONObject): Skin {
        val themeJson = rootJson.optJSONObject("skin")
        val theme = themeJson?.optInt("theme", 0) ?: 0

        val colors = themeJson?.optJSONObject("colors")

        val skinBuilder = Skin.Builder(theme)

        colors?.let { jsonColors ->
            jsonColors.optString("background").ifNotEmpty()?.let {
                skinBuilder.background(it)
            }

            jsonColors.optString("icon-button-primary").ifNotEmpty()?.let {
                skinBuilder.iconButtonPrimary(it)
            }

            jsonColors.optString("icon-button-hover").ifNotEmpty()?.let {
                skinBuilder.iconButtonHover(it)
            }

            jsonColors.optString("label").ifNotEmpty()?.let {
                skinBuilder.label(it)
            }

            jsonColors.optString("label-active").ifNotEmpty()?.let {
                skinBuilder.labelActive(it)
            }

            jsonColors.optString("toggle-button-primary").ifNotEmpty()?.let {
                skinBuilder.toggleButtonPrimary(it)
            }

            jsonColors.optString("toggle-button-active").ifNotEmpty()?.let {
                skinBuilder.toggleButtonActive(it)
            }

            jsonColors.optString("toggle-button-text").ifNotEmpty()?.let {
                skinBuilder.toggleButtonText(it)
            }

            jsonColors.optString("toggle-button-text-active").ifNotEmpty()?.let {
                skinBuilder.toggleButtonTextActive(it)
            }

            jsonColors.optString("slider").ifNotEmpty()?.let {
                skinBuilder.slider(it)
            }

            jsonColors.optString("slider-seekbar-buffer").ifNotEmpty()?.let {
                skinBuilder.sliderSeekBarBuffer(it)
            }

            jsonColors.optString("slider-background").ifNotEmpty()?.let {
                skinBuilder.sliderBackground(it)
            }
        }

        return skinBuilder.build()
    }

    /**
     * Two shapes are accepted. With a streamUrlProviderInfo object, providerClass is required and
     * getString throws JSONException if it is absent; the optional data object becomes the
     * parameter map, empty when missing. Without that object, the provider class is Base and the
     * map holds only streamUrl from the top level, which is an empty string when that key is also
     * absent.
     */
    private fun parseStreamUrlProviderInfo(rootJson: JSONObject): StreamUrlProviderInfo {
        val legacyUrl = rootJson.optString("streamUrl")

        val streamUrlProviderInfoJson = rootJson.optJSONObject("streamUrlProviderInfo")

        val providerClass : String
        val map: HashMap<String, Any>

        if (streamUrlProviderInfoJson != null) {
            providerClass = streamUrlProviderInfoJson.getString("providerClass")

            val data = streamUrlProviderInfoJson.optJSONObject("data") ?: JSONObject()
            // Copied into a HashMap because map is declared as one, while toMap returns a plain
            // Map.
            map = HashMap(toMap(data))
        } else {
            // Without provider info, fall back to the base provider with the plain stream URL
            providerClass = "Base"
            map = HashMap()
            map["streamUrl"] = legacyUrl
        }

        return StreamUrlProviderInfo(providerClass, map)
    }

    /**
     * Makes a shallow copy of the top-level entries: nested objects and arrays are stored as
     * JSONObject and JSONArray values, not converted, and JSON null stays JSONObject.NULL. For
     * {"a":1,"b":{"c":2}} the map holds a to 1 and b to a JSONObject.
     */
    private fun toMap(jsonobj: JSONObject): Map<String, Any> {
        val map = HashMap<String, Any>()

        val keys = jsonobj.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            val value = jsonobj.get(key)
            map[key] = value
        }

        return map
    }
}
