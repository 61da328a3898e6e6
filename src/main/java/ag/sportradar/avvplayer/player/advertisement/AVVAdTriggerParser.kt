/*
 * Turns an ad-trigger JSON string into a list of advertisements. It reads the top-level
 * "activeSlots" count and takes that many leading entries from "trigger.slots". Each entry is
 * built through AVVAdvertisement.Builder, and entries without both "id" and "url" are left out.
 */
package ag.sportradar.avvplayer.player.advertisement

import ag.sportradar.avvplayer.task.parser.AVVParser
import org.json.JSONObject

internal class AVVAdTriggerParser : AVVParser<List<AVVAdvertisement>> {

    override fun parse(input: String): List<AVVAdvertisement> {

        val ads = mutableListOf<AVVAdvertisement>()

        val json = JSONObject(input)
        // A missing "activeSlots" gives 0, so the result is empty even when slots exist; a
        // negative count also yields no iterations.
        var activeSlots = json.optInt("activeSlots", 0)
        val trigger = json.optJSONObject("trigger")
        val slots = trigger?.optJSONArray("slots")

        if (slots != null) {
            // Caps the count to the array size, e.g. activeSlots 5 with 3 slots reads only indices
            // 0 to 2, avoiding an out-of-range index.
            if (activeSlots > slots.length()) {
                activeSlots = slots.length()
            }
            for (i in 0 until activeSlots) {
                // org.json throws here if a slot entry is not a JSON object.
                val adJson = slots.getJSONObject(i)
                val ad = parseSingleAdvertisement(adJson)

                if (ad != null) {
                    ads.add(ad)
                }
            }
        }
        return ads
    }

    private fun parseSingleAdvertisement(json: JSONObject?): AVVAdvertisement? {
        json ?: return null

        // Both keys must be present; a slot with only "id" returns null and is skipped by the
        // caller.
        if (json.has("id") && json.has("url")) {
            val id = json.optString("id")
            val url = json.optString("url")

            val builder = AVVAdvertisement.Builder(id, url)

            if (json.has("time")) {
                builder.time(json.optInt("time"))
            }
            if (json.has("loop")) {
                builder.loop(json.optBoolean("loop"))
            }

            return builder.build()
        }
        return null
    }

}
