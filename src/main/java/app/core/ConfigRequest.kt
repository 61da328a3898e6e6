/*
 * Serializes the last config fetch time into a JSON object under "config_time" and reports whether
 * this is a follow-up request; the first-request flag itself is never written to the JSON.
 */
package app.core

import com.braze.models.IPutIntoJson
import org.json.JSONObject

// Request object carrying the time of the last config fetch.
class ConfigRequest(private val lastConfigTime: Long, private val isFirstTimeConfigRequest: Boolean) :
    IPutIntoJson<JSONObject>,
    IRequestable {
    override fun forJsonPut(): JSONObject {
        val feedRequest = JSONObject()
        feedRequest.put(
            "config_time",
            lastConfigTime
        )
        return feedRequest
    }

    override fun isNotFirstRequest(): Boolean {
        return !isFirstTimeConfigRequest
    }

    companion object
}
