/*
 * Reads the integer "code" field from an error-channel JSON message. It returns -1 when the field
 * is absent or the text cannot be parsed, and it logs failures instead of throwing them.
 */
package ag.sportradar.avvplayer.player.chromecast.connection

import ag.sportradar.avvplayer.task.parser.AVVParser
import ag.sportradar.avvplayer.util.AVVLog
import org.json.JSONObject

private const val tag = "AVVCastConnection"

internal class ErrorChannelParser : AVVParser<Int> {

    override fun parse(input: String): Int {
        var errorCode: Int = -1
        try {
            AVVLog.d(tag, input)
            errorCode = JSONObject(input).optInt("code", -1)
        } catch (t: Throwable) {
            AVVLog.e(tag, "${t.message} while parsing Error Data JSON! \n$input")
            t.printStackTrace()
        }
        return errorCode
    }
}
