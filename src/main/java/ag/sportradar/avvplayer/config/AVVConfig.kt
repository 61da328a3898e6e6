/*
 * Holds the full player configuration, which is assembled through the nested Builder. The Builder
 * starts every section from the default made by that section's own builder (Casting from its plain
 * constructor) and replaces a section only when its setter is called. After build, videoId and the
 * stream provider are fixed, while every other section can still be reassigned. featureItems
 * gathers four sections into one list at construction. asPlayerConfig hands the config back
 * through a Single, so it fits the same interface as configs loaded from other sources.
 */
package ag.sportradar.avvplayer.config

import ag.sportradar.avvplayer.player.advertisement.AVVAdvertisementConfiguration
import ag.sportradar.avvplayer.player.analytics.AVVAnalytics
import ag.sportradar.avvplayer.player.chromecast.Casting
import ag.sportradar.avvplayer.player.controls.DVR
import ag.sportradar.avvplayer.player.controls.TimeSkip
import ag.sportradar.avvplayer.player.customMessage.CustomUserMessages
import ag.sportradar.avvplayer.player.drm.AVVDrmData
import ag.sportradar.avvplayer.player.endscreen.AVVEndscreen
import ag.sportradar.avvplayer.player.feature.AVVFeatureConfig
import ag.sportradar.avvplayer.player.mediasession.heartbeat.AVVHeartbeat
import ag.sportradar.avvplayer.player.metadata.AVVContentInfo
import ag.sportradar.avvplayer.player.metadata.AVVStreamMetaData
import ag.sportradar.avvplayer.player.playbackoptions.AVVPlaybackOptions
import ag.sportradar.avvplayer.player.skin.Skin
import ag.sportradar.avvplayer.player.tracks.captions.AVVCaptions
import ag.sportradar.avvplayer.player.tracks.quality.AVVQuality
import ag.sportradar.avvplayer.player.watermark.AVVWaterMark
import ag.sportradar.avvplayer.streamurlproviding.StreamUrlProviderInfo

import io.reactivex.Single

/**
 * The constructor is private, so instances come only from Builder.build().
 */
@Suppress("CyclomaticComplexMethod")
class AVVConfig private constructor(
        val videoId: Int,
        val streamUrlProviderInfo: StreamUrlProviderInfo,
        var skin: Skin,
        var timeSkip: TimeSkip,
        var dvr: DVR,
        var streamMetaData: AVVStreamMetaData,
        var contentInformation: AVVContentInfo,
        var quality: AVVQuality,
        var heartbeat: AVVHeartbeat,
        var casting: Casting,
        var advertisement: AVVAdvertisementConfiguration,
        var endScreen: AVVEndscreen,
        var drmData: AVVDrmData,
        var analytics: AVVAnalytics,
        var featureConfig: AVVFeatureConfig,
        var customUserMessages: CustomUserMessages,
        var captions: AVVCaptions,
        var watermark: AVVWaterMark,
        var playbackOptions: AVVPlaybackOptions
) : AVVPlayerConfigConvertible {

    /**
     * As a data class with only videoId in its primary constructor, its equals, hashCode and copy
     * consider videoId alone, and copy() returns a builder holding the defaults again rather than
     * the sections already set.
     */
    data class Builder(
            private val videoId: Int
    ) {
        /**
         * Starts as a "Base" provider. streamUrl, streamAccess and streamUrlProvider all write
         * this one field, so whichever runs last wins: streamUrl(a) then streamAccess(b) leaves a
         * "StreamAccess" provider holding b.
         */
        private var streamUrlProviderInfo: StreamUrlProviderInfo = baseStreamUrlProviderWithEmptyStream()
        private var quality: AVVQuality = AVVQuality.Builder().build()
        private var advertisement: AVVAdvertisementConfiguration = AVVAdvertisementConfiguration.Builder().build()
        private var analytics: AVVAnalytics = AVVAnalytics.Builder().build()
        private var skin: Skin = Skin.Builder().build()
        private var timeSkip: TimeSkip = TimeSkip.Builder().build()
        private var dvr: DVR = DVR.Builder().build()
        private var streamMetaData: AVVStreamMetaData = AVVStreamMetaData.Builder().build()
        private var contentInformation: AVVContentInfo = AVVContentInfo.Builder().build()
        private var heartbeat: AVVHeartbeat = AVVHeartbeat.Builder().build()
        private var casting: Casting = Casting()
        private var drmData: AVVDrmData = AVVDrmData.Builder().build()
        private var features: AVVFeatureConfig = AVVFeatureConfig.Builder().build()
        private var endScreen: AVVEndscreen = AVVEndscreen.Builder().build()
        private var customUserMessages: CustomUserMessages = CustomUserMessages.Builder().build()
        private var captions: AVVCaptions = AVVCaptions.Builder().build()
        private var watermark: AVVWaterMark = AVVWaterMark.Builder().build()
        private var playbackOptions: AVVPlaybackOptions = AVVPlaybackOptions.Builder().build()

        /**
         * Keys the URL as streamAccessUrl for the "StreamAccess" provider and builds a fresh map
         * on each call.
         */
        fun streamAccess(streamAccessUrl: String) = this.apply {
            this.streamUrlProviderInfo = StreamUrlProviderInfo(
                    "StreamAccess",
                    hashMapOf("streamAccessUrl" to streamAccessUrl)
            )
        }

        /**
         * Used only for the initial value of streamUrlProviderInfo; it reads no builder state,
         * which matters because it runs while the builder's properties are still initializing.
         */
        private fun baseStreamUrlProviderWithEmptyStream(): StreamUrlProviderInfo {
            return StreamUrlProviderInfo(
                    "Base",
                    hashMapOf("streamUrl" to "")
            )
        }

        /**
         * Uses the same "Base" provider and streamUrl key as the default, with the given URL in
         * place.
         */
        fun streamUrl(streamUrl: String) = this.apply {
            this.streamUrlProviderInfo = StreamUrlProviderInfo(
                    "Base",
                    hashMapOf("streamUrl" to streamUrl)
            )
        }

        /**
         * Accepts any provider type and parameter map directly, for providers beyond the two
         * shortcuts above.
         */
        fun streamUrlProvider(streamUrlProviderInfo: StreamUrlProviderInfo) = this.apply {
            this.streamUrlProviderInfo = streamUrlProviderInfo
        }

        /**
         * Each setter stores the given section and returns this builder via apply, so calls chain;
         * a section set twice keeps the last value.
         */
        fun quality(quality: AVVQuality) = this.apply {
            this.quality = quality
        }

        fun advertisement(advertisement: AVVAdvertisementConfiguration) = this.apply {
            this.advertisement = advertisement
        }

        fun analytics(analytics: AVVAnalytics) = this.apply {
            this.analytics = analytics
        }

        fun skin(skin: Skin) = this.apply {
            this.skin = skin
        }

        fun timeSkip(timeSkip: TimeSkip) = this.apply {
            this.timeSkip = timeSkip
        }

        fun dvr(dvr: DVR) = this.apply {
            this.dvr = dvr
        }

        fun streamMetaData(info: AVVStreamMetaData) = this.apply {
            streamMetaData = info
        }

        /**
         * Stored as contentInformation, the name the built config exposes it under.
         */
        fun metaInfo(info: AVVContentInfo) = this.apply {
            this.contentInformation = info
        }

        fun heartbeat(heartbeat: AVVHeartbeat) = this.apply {
            this.heartbeat = heartbeat
        }

        fun casting(casting: Casting) = this.apply {
            this.casting = casting
        }

        fun drm(drmData: AVVDrmData) = this.apply {
            this.drmData = drmData
        }

        /**
         * Ends up in the built config's featureConfig property.
         */
        fun features(features: AVVFeatureConfig) = this.apply {
            this.features = features
        }

        fun endScreen(endScreen: AVVEndscreen) = this.apply {
            this.endScreen = endScreen
        }

        fun customUserMessages(messages: CustomUserMessages) = this.apply {
            this.customUserMessages = messages
        }

        fun captions(captions: AVVCaptions) = this.apply {
            this.captions = captions
        }

        fun watermark(watermark: AVVWaterMark) = this.apply {
            this.watermark = watermark
        }

        fun playbackOptions(playbackOptions: AVVPlaybackOptions) = this.apply {
            this.playbackOptions = playbackOptions
        }

        /**
         * Reads the builder's fields at call time, so setters called after build() do not change
         * configs already built, though section objects are shared by every config built from
         * them.
         */
        fun build() = AVVConfig(
                videoId,
                streamUrlProviderInfo,
                skin,
                timeSkip,
                dvr,
                streamMetaData,
                contentInformation,
                quality,
                heartbeat,
                casting,
                advertisement,
                endScreen,
                drmData,
                analytics,
                features,
                customUserMessages,
                captions,
                watermark,
                playbackOptions
        )

    }

    /**
     * Filled once during construction from the section values at that moment, so reassigning dvr,
     * quality, casting or advertisement on the built config later leaves this list holding the old
     * objects.
     */
    val featureItems: List<AVVConfigFeatureItem<*>> = arrayListOf<AVVConfigFeatureItem<*>>(
            dvr,
            quality,
            casting,
            advertisement
    )

    /**
     * Emits this same instance on subscription, with no loading step and no disposal check, so it
     * succeeds synchronously on the subscribing thread.
     */
    override fun asPlayerConfig(): Single<AVVConfig> {
        return Single.create { emitter ->
            emitter.onSuccess(this)
        }
    }
}
