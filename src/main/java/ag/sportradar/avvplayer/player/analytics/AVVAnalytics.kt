/*
 * Holds analytics handler configs as JSON objects keyed by handler type, built through Builder and
 * looked up by type.
 */
package ag.sportradar.avvplayer.player.analytics

import org.json.JSONObject

class AVVAnalytics private constructor(private val handlers: Map<String, JSONObject>){
    fun findHandler(type: String): JSONObject? {
        return handlers[type]
    }

    fun handlerCount(): Int {
        return handlers.size
    }

    class Builder {
        private val handlers = mutableMapOf<String, JSONObject>()

        fun addHandler(type: String, handler: JSONObject): Builder {
            // Adding a type again replaces its earlier handler.
            this.handlers[type] = handler
            return this
        }

        fun build(): AVVAnalytics {
            return AVVAnalytics(this.handlers)
        }
    }
}
