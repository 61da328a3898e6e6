/*
 * Builds playback options from a JSON config, setting only the keys that are present, so absent
 * ones keep the builder's defaults.
 */
package ag.sportradar.avvplayer.player.playbackoptions

import java.util.concurrent.TimeUnit
import org.json.JSONException
import org.json.JSONObject

class AVVPlaybackOptionsConfigParser {
    @Throws(JSONException::class)
    fun parse(rootJson: JSONObject): AVVPlaybackOptions {
        val builder = AVVPlaybackOptions.Builder()

        if (rootJson.has("autoplay")) {
            val autoplay = rootJson.optBoolean("autoplay")
            builder.autoPlay(autoplay)
        }

        if (rootJson.has("desiredStartTime")) {
            // Read as whole seconds, so a value of 90 gives a start position of 90 seconds.
            val startSecs = rootJson.getInt("desiredStartTime")
            builder.startPosition(startSecs.toLong(), TimeUnit.SECONDS)
        }

        return builder.build()
    }
}
