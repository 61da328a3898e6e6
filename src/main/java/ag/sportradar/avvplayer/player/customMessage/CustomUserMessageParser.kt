package ag.sportradar.avvplayer.player.customMessage

import org.json.JSONObject

/**
 * Parses the config's "customUserMessages" (key to text, e.g. "error103" or "premiumQualityLabel").
 */
class CustomUserMessageParser {
    fun parse(rootJson: JSONObject): CustomUserMessages {
        val builder = CustomUserMessages.Builder()
        rootJson.optJSONObject("customUserMessages")?.let { messages ->
            messages.keys().forEach { key -> builder.addMessage(key, messages.optString(key)) }
        }
        return builder.build()
    }
}
