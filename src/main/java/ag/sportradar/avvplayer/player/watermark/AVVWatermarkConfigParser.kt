package ag.sportradar.avvplayer.player.watermark

import org.json.JSONObject

/**
 * Parses the config's "watermark": enabled, image url and position (TL, TR, BL, BR).
 */
class AVVWatermarkConfigParser {
    fun parse(rootJson: JSONObject): AVVWaterMark {
        val builder = AVVWaterMark.Builder()
        rootJson.optJSONObject("watermark")?.let { json ->
            builder.enabled(json.optBoolean("enabled"))
            builder.imageUrl(json.optString("url"))
            builder.position(AVVWaterMark.Position.fromString(json.optString("position")))
        }
        return builder.build()
    }
}
