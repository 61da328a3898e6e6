/*
 * Turns a captions JSON object into AVVCaptions by feeding its fields into an AVVCaptions.Builder.
 * A null object yields the builder defaults, and missing keys get org.json opt defaults: false for
 * enabled and an empty string for type and each track field.
 */
package ag.sportradar.avvplayer.player.tracks.captions

import org.json.JSONObject

class CaptionsParser{
    fun parse(jsonObject: JSONObject?): AVVCaptions {
        val captionBuilder = AVVCaptions.Builder()

        jsonObject?.let {
            captionBuilder
                .enabled(jsonObject.optBoolean("enabled"))
                .type(jsonObject.optString("type"))

            val urlArray = jsonObject.optJSONArray("url")

            urlArray?.let {

                for (i in 0 until urlArray.length()) {
                    val jsonObject = urlArray.get(i)
                    // An array element that is not a JSON object throws ClassCastException here,
                    // which ends the whole parse.
                    jsonObject as JSONObject
                    captionBuilder.addCaption(
                        jsonObject.optString("language"),
                        jsonObject.optString("label"),
                        jsonObject.optString("url")
                    )
                }
            }
        }

        return captionBuilder.build()
    }
}
