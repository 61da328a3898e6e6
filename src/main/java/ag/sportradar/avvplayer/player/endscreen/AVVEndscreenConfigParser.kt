/*
 * Reads the "endscreen" object of a config JSON into an AVVEndscreen through its Builder. Each key
 * is applied only when present, so missing keys keep the Builder defaults, and JSON without
 * "endscreen" yields a disabled default end screen. A present key with the wrong type makes
 * getBoolean or getInt throw JSONException.
 */
package ag.sportradar.avvplayer.player.endscreen

import ag.sportradar.avvplayer.player.endscreen.relatedvideo.AVVRelatedVideoConfigParser

import org.json.JSONObject

class AVVEndscreenConfigParser {

    private val endScreen = "endscreen"
    private val enabled = "enabled"
    private val countdown = "countdown"
    /**
     * The JSON key countdownTime feeds countdownSeconds in the builder.
     */
    private val countdownTime = "countdownTime"
    private val template = "template"
    private val related = "related"

    fun parse(rootJson: JSONObject): AVVEndscreen {
        val builder = AVVEndscreen.Builder()
        if (rootJson.has(endScreen)) {
            val jsonObject = rootJson.getJSONObject(endScreen)
            if (jsonObject.has(enabled)) {
                builder.enabled(enabled = jsonObject.getBoolean(enabled))
            }
            if (jsonObject.has(countdown)) {
                builder.countdown(countdown = jsonObject.getBoolean(countdown))
            }
            if (jsonObject.has(countdownTime)) {
                builder.countdownSeconds(jsonObject.getInt(countdownTime))
            }
            if (jsonObject.has(template)) {
                builder.template(jsonObject.getInt(template))
            }
            // optJSONArray gives null when "related" is missing or not an array, so the whole
            // block is skipped. Entries that are not objects are skipped one by one: [{…}, 5, {…}]
            // gives two related videos.
            jsonObject.optJSONArray(related)?.let {
                for (i in 0 until it.length()) {
                    val relatedJsonObject = it[i] as? JSONObject ?: continue
                    val relatedVideo = AVVRelatedVideoConfigParser().parse(relatedJsonObject)
                    builder.addRelatedVideo(relatedVideo)
                }
            }
        }
        return builder.build()
    }

}
