/*
 * Turns a JSON array of handler objects into an AVVAnalytics keyed by each object's "handler"
 * field; a null array gives an empty result.
 */
package ag.sportradar.avvplayer.player.analytics

import org.json.JSONArray

class AVVAnalyticsParser {

    fun parse(handlerArray: JSONArray?): AVVAnalytics {
        val avvBuilder = AVVAnalytics.Builder()

        if (handlerArray != null) {
            for (i in 0 until handlerArray.length()) {
                // Elements that are not JSON objects give null here and are skipped.
                val handler = handlerArray.optJSONObject(i)

                if (handler != null) {
                    // An object without a "handler" field is stored under the empty key, and later
                    // objects with the same key replace earlier ones.
                    val key = handler.optString("handler")
                    avvBuilder.addHandler(key, handler)
                }
            }
        }

        return avvBuilder.build()
    }
}
