/*
 * Reads the "quality" object from a root config JSON and builds an AVVQuality from it. The
 * maxBitrate and each label bitrate are read as kbps. An absent object or absent keys leave the
 * Builder defaults: disabled, no labels and an Integer.MAX_VALUE cap.
 */
package ag.sportradar.avvplayer.player.tracks.quality

import org.json.JSONObject

class AVVQualityParser {

    fun parseQuality(rootJson: JSONObject): AVVQuality {

        return parseAVVQualityJson(rootJson.optJSONObject("quality"))
    }

    private fun parseAVVQualityJson(configQualityJson: JSONObject?): AVVQuality {
        val avvQualityBuilder = AVVQuality.Builder()

        configQualityJson?.let {
            if(it.has("enabled")) {
                avvQualityBuilder.enabled(configQualityJson.optBoolean("enabled"))
            }

            // Without this has() check, optInt would set the cap to 0 instead of keeping the
            // Integer.MAX_VALUE default.
            if(it.has("maxBitrate")) {
                avvQualityBuilder.maxBitrate(configQualityJson.optInt("maxBitrate"), BitrateUnit.KBPS)
            }

            val labels = configQualityJson.optJSONArray("labels")

            labels?.let {
                for (i in 0 until labels.length()) {
                    val oneLabel = it.getJSONObject(i)
                    // A label with no name becomes "default", and an element that is not an object
                    // makes getJSONObject throw.
                    val label = oneLabel.optString("label", "default")
                    // A label with no bitrate is skipped entirely.
                    if(oneLabel.has("bitrate")) {
                        avvQualityBuilder.addQualityLabel(label, oneLabel.optInt("bitrate"), BitrateUnit.KBPS)
                    }
                }
            }
        }

        return avvQualityBuilder.build()
    }
}
