/*
 * Turns a heartbeat response body into AVVHeartbeatResponse without throwing on malformed JSON. A
 * body with "status" supplies all four fields. A body with only "success" maps true to "success"
 * and anything else to "error". Any other body, including unparsable text, yields an "error"
 * status.
 */
package ag.sportradar.avvplayer.player.mediasession.heartbeat

import ag.sportradar.avvplayer.task.parser.AVVParser

import org.json.JSONException
import org.json.JSONObject

internal class AVVHeartbeatResponseParser : AVVParser<AVVHeartbeatResponse> {

    override fun parse(input: String): AVVHeartbeatResponse {
        val json = try {
            JSONObject(input)
        } catch (e: JSONException) {
            // Unparsable input becomes an empty object, which falls through to the error branch.
            JSONObject()
        }

        val errorType = "error"

        return when {
            json.has("status") -> {
                AVVHeartbeatResponse(
                    status = json.optString("status", errorType),
                    message = json.optString("message", ""),
                    data = json.optString("data", ""),
                    code = json.optInt("code", 0)
                )
            }
            json.has("success") -> {
                AVVHeartbeatResponse(
                    status = if (json.optBoolean("success")) "success" else errorType,
                    message = "",
                    data = "",
                    code = 0
                )
            }
            else -> {
                AVVHeartbeatResponse(
                    status = errorType,
                    message = "",
                    data = "",
                    code = 0
                )
            }
        }
    }

}
