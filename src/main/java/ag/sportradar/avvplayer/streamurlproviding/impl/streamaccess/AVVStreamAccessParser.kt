/*
 * Builds an AVVStreamAccess from JSON response text. It reads top-level status, message and code,
 * with defaults "error", "" and 0, then the optional "data" object's stream-access list and stream
 * URL. Text that is not a JSON object makes the JSONObject constructor throw, so parse returns no
 * partial result. A missing or non-object "data" still yields an empty Data rather than null.
 */
package ag.sportradar.avvplayer.streamurlproviding.impl.streamaccess

import ag.sportradar.avvplayer.task.parser.AVVParser

import org.json.JSONArray
import org.json.JSONObject

internal class AVVStreamAccessParser : AVVParser<AVVStreamAccess> {
    override fun parse(input: String): AVVStreamAccess {
        val jsonObject = JSONObject(input)

        val streamAccess = AVVStreamAccess()
        streamAccess.status = jsonObject.optString("status", "error")
        streamAccess.message = jsonObject.optString("message", "")
        streamAccess.code = jsonObject.optInt("code", 0)

        val dataObj = getData(jsonObject)

        val data = AVVStreamAccess.Data()
        if (dataObj != null) {
            data.streamAccess = parseStringList(dataObj.optJSONArray("stream-access"))
            // A missing "stream" key arrives as an empty string from optString, and parseStream
            // returns it unchanged.
            data.stream = parseStream(dataObj.optString("stream"))
        }
        streamAccess.data = data
        return streamAccess
    }

    private fun parseStream(opt: String?): String? {
        if (opt == null) {
            return null
        }

        if (opt.startsWith("{") && opt.endsWith("}")) {
            val json = JSONObject(opt)
            val url = json.optString("dash")
            // An absent or empty "dash" entry gives null rather than an empty URL.
            if (url.isEmpty()) {
                return null
            }

            return url
        }

        return opt
    }

    private fun getData(json: JSONObject): JSONObject? {
        val dataObj = json.opt("data")
        if (dataObj is JSONObject) {
            return dataObj
        }
        return null
    }

    /**
     * A single string becomes a one-element list, an array becomes a list of its items, and any
     * other type gives null.
     */
    private fun parseStringList(json: Any?): List<String>? {
        if (json == null) {
            return null
        }

        if (json is String) {
            return listOf(json)
        }

        if (json !is JSONArray) {
            return null
        }

        val list = ArrayList<String>()
        val length = json.length()
        for (i in 0 until length) {
            // Each array element must be a String; a number or object here throws
            // ClassCastException and aborts the whole parse.
            list.add(json.get(i) as String)
        }

        return list
    }
}
