/*
 * Attaches a Bitmovin analytics collector to the ExoPlayer once the stream config has loaded,
 * configured from the analytics JSON, and detaches it when playback is destroyed. The collector
 * field is the only state linking these two steps, so destroying has an effect only after a
 * collector was created. The stream-url callback does nothing.
 */
package ag.sportradar.avvplayer.player.analytics

import ag.sportradar.avvplayer.config.AVVConfig

import android.content.Context

import com.bitmovin.analytics.BitmovinAnalyticsConfig
import com.bitmovin.analytics.exoplayer.ExoPlayerCollector
import com.google.android.exoplayer2.SimpleExoPlayer

import org.json.JSONObject

class BitmovinAnalyticsDelegate: AVVAnalyticsDelegate {
    override val type: String = "bitmovin"
    /**
     * Null until a key-bearing config arrives with a context and player.
     */
    private var bitmovinAnalyticsCollector: ExoPlayerCollector? = null

    override fun createAnalyticsOnConfigLoaded(context: Context?,
                                               player: SimpleExoPlayer?,
                                               avvAnalytics: JSONObject,
                                               config: AVVConfig) {
        // Without a context or player no collector is built and the field keeps its earlier value.
        if (context == null) return
        if (player == null) return

        val key = avvAnalytics.optString("key")

        // optString yields an empty string for a missing key, so analytics without a key are
        // skipped entirely.
        if (key.isNotEmpty()) {
            val analyticsConfig = BitmovinAnalyticsConfig(key, avvAnalytics.optString("player"))

            // optString turns a JSON boolean true into "true" as well, but "True" or "1" gives
            // false.
            analyticsConfig.isLive = avvAnalytics.optString("isLive") == "true"
            analyticsConfig.videoId = avvAnalytics.optString("videoId")
            analyticsConfig.title = avvAnalytics.optString("title")
            analyticsConfig.cdnProvider = avvAnalytics.optString("cdnProvider")
            analyticsConfig.customUserId = avvAnalytics.optString("userId")
            analyticsConfig.customData1 = avvAnalytics.optString("customData1")
            analyticsConfig.customData2 = avvAnalytics.optString("customData2")
            analyticsConfig.customData3 = avvAnalytics.optString("customData3")
            analyticsConfig.customData4 = avvAnalytics.optString("customData4")
            analyticsConfig.customData5 = avvAnalytics.optString("customData5")
            analyticsConfig.customData6 = avvAnalytics.optString("customData6")
            analyticsConfig.customData7 = avvAnalytics.optString("customData7")

            val collector = ExoPlayerCollector(analyticsConfig, context.applicationContext)
            collector.attachPlayer(player)
            bitmovinAnalyticsCollector = collector
        }
    }

    override fun createAnalyticsOnStreamUrlProvided(context: Context?,
                                                    simpleExoPlayer: SimpleExoPlayer?,
                                                    analyticsData: JSONObject,
                                                    config: AVVConfig) {
    }

    override fun destroyAnalytics(simpleExoPlayer: SimpleExoPlayer?) {
        // Does nothing if no collector was created; the field is not cleared afterwards.
        bitmovinAnalyticsCollector?.detachPlayer()
    }
}
