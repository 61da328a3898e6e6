package ag.sportradar.avvplayer.player.analytics

import ag.sportradar.avvplayer.config.AVVConfig

import android.content.Context

import com.google.android.exoplayer2.SimpleExoPlayer

import org.json.JSONObject

/**
 * The AVVAnalyticsDelegate is an interface for creating your own analytics implementations.
 * For this goal 3 methods are exposed in a chronological order. If the config provides analytics
 * data for your implementation (determined by the unique type of your delegate), you'll get
 * notified by the library regarding all necessary events, which happened while setting up
 * a stream.
 *
 * Therefore those events get exposed (in a chronological order) to your delegate:
 *
 * 1. { the stream config has been loaded }
 * 2. { the stream url has been provided by the backend }
 * 3. { the playback will be destroyed }
 */
interface AVVAnalyticsDelegate {
    val type: String

    fun createAnalyticsOnConfigLoaded(context: Context?,
                                      player: SimpleExoPlayer?,
                                      avvAnalytics: JSONObject,
                                      config: AVVConfig)

    fun createAnalyticsOnStreamUrlProvided(context: Context?,
                                           simpleExoPlayer: SimpleExoPlayer?,
                                           analyticsData: JSONObject,
                                           config: AVVConfig)

    fun destroyAnalytics(simpleExoPlayer: SimpleExoPlayer?)
}
