/*
 * Turns the optional "heartbeat" object of a config JSON into an AVVHeartbeat by feeding each
 * present key into the builder. Absent keys keep the builder defaults. With no heartbeat object at
 * all, the result is a disabled DEFAULT heartbeat with a 60 interval.
 */
package ag.sportradar.avvplayer.player.mediasession.heartbeat

import org.json.JSONObject

internal class AVVHeartbeatConfigParser {

    val enabled = "enabled"
    val time = "time"
    val url = "url"
    val initializeUrl = "initializeUrl"

    fun parse(rootJson: JSONObject): AVVHeartbeat {
        val heartbeatJson = rootJson.optJSONObject("heartbeat")
        val builder = AVVHeartbeat.Builder()
        if (heartbeatJson != null) {
            if (heartbeatJson.has(enabled)) {
                builder.enabled(heartbeatJson.optBoolean(enabled))
            }

            if (heartbeatJson.has(time)) {
                builder.time(heartbeatJson.optInt(time))
            }

            if (heartbeatJson.has(url)) {
                var urlStr = heartbeatJson.optString(url)
                builder.validationPath(urlStr)
            }

            // The parser never calls ticket(), so parsed heartbeats always come out in DEFAULT
            // mode.
            if (heartbeatJson.has(initializeUrl)) {
                var initializeUrlStr = heartbeatJson.optString(initializeUrl)
                builder.initializePath(initializeUrlStr)
            }
        }
        return builder.build()
    }
}
