package ag.sportradar.avvplayer.player.chromecast.credentials

import ag.sportradar.avvplayer.task.http.AVVPostRequestData
import org.json.JSONObject

private const val TOKEN = "token"

/**
 * Adds the heartbeat ticket as "token" to a multipart credentials request.
 */
internal class TokenMultiPartBodyEditor(private val token: String) : AVVPostRequestData.EditMultiPartBodyCallback {
    override fun edit(postParams: MutableMap<String, String>): MutableMap<String, String> =
        postParams.apply { put(TOKEN, token) }
}

/**
 * Adds the heartbeat ticket as "token" to a JSON credentials request.
 */
internal class TokenJsonBodyEditor(private val token: String) : AVVPostRequestData.EditJsonBodyCallback {
    override fun edit(postBody: JSONObject): String = postBody.put(TOKEN, token).toString()
}
