package ag.sportradar.avvplayer.player.chromecast.credentials

import ag.sportradar.avvplayer.task.parser.AVVParser
import org.json.JSONObject

/**
 * Reads the cast credentials token: the "token" of a JSON answer, else the plain body.
 */
internal class CastCredentialsParser : AVVParser<String> {
    override fun parse(input: String): String {
        val body = input.trim()
        return if (body.startsWith("{")) JSONObject(body).optString("token") else body
    }
}
