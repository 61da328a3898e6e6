package ag.sportradar.avvplayer.player.endscreen.relatedvideo

import ag.sportradar.avvplayer.util.ifNotEmpty
import org.json.JSONObject

/**
 * Parses one related video of the end screen: id, title, start date, image and its config link.
 */
class AVVRelatedVideoConfigParser {
    fun parse(json: JSONObject): AVVRelatedVideo {
        val builder = AVVRelatedVideo.Builder()
            .id(json.optInt("id"))
            .title(json.optString("title"))
            .image(json.optString("image"))
        json.optString("start").ifNotEmpty()?.let { builder.startDate(it) }
        json.optString("configUrl").ifNotEmpty()?.let { builder.configLink(it) }
        return builder.build()
    }
}
