/*
 * Turns a JSON stream position message from the receiver into an AVVCastMediaProgress, choosing
 * between the on-demand and live layouts by the message's type field. Times are read as floats
 * defaulting to 0, passed through convertSecondsToMilliseconds and returned as Long. A missing
 * details object, an unknown type, a non-positive on-demand duration or any thrown exception
 * yields null instead of an error.
 */
package ag.sportradar.avvplayer.player.chromecast.connection

import ag.sportradar.avvplayer.task.parser.AVVParser
import ag.sportradar.avvplayer.util.convertSecondsToMilliseconds
import ag.sportradar.avvplayer.util.optFloat
import org.json.JSONObject

internal class MessageChannelParser : AVVParser<AVVCastMediaProgress?> {

    /**
     * Key and type names expected in the receiver message.
     */
    companion object Keys {
        const val KEY_TYPE = "type"
        const val KEY_CURRENT_TIME = "currentTime"
        const val KEY_DETAILS = "details"
        const val KEY_DURATION = "duration"
        const val KEY_LIVE_SEEKABLE_RANGE = "liveSeekableRange"
        const val KEY_START = "start"
        const val KEY_END = "end"
        const val TYPE_VOD = "vod"
        const val TYPE_LIVE = "live"
    }

    /**
     * Parses a stream position message from the receiver into an [AVVCastMediaProgress].
     * Returns null for unknown types or malformed input.
     */
    override fun parse(input: String): AVVCastMediaProgress? {
        try {
            val data = JSONObject(input)
            // getString throws when type is absent, and the catch turns that into null.
            val type = data.getString(KEY_TYPE)
            val currentTime = getMillisecondsFromJson(data, KEY_CURRENT_TIME)
            // Rejects messages without a details object before any type is examined.
            val details = data.optJSONObject(KEY_DETAILS) ?: return null
            return when (type) {
                TYPE_VOD -> {
                    val duration = getMillisecondsFromJson(details, KEY_DURATION)
                    // A zero or negative duration is rejected. Otherwise the remaining fields keep
                    // their defaults, so isLiveStream is false and the window start is 0.
                    return if (duration > 0) {
                        AVVCastMediaProgress(duration, currentTime)
                    } else {
                        null
                    }
                }
                TYPE_LIVE -> {
                    // Bounds are read from liveSeekableRange when present and otherwise straight
                    // from details; missing bounds become 0.
                    val seekableRange = if (details.has(KEY_LIVE_SEEKABLE_RANGE)) details.getJSONObject(KEY_LIVE_SEEKABLE_RANGE) else details
                    val start = getMillisecondsFromJson(seekableRange, KEY_START)
                    val end = getMillisecondsFromJson(seekableRange, KEY_END)
                    // Position and duration are made relative to the window start, while the
                    // absolute bounds are kept for seeking. If start, end and current time convert
                    // to 100000, 400000 and 350000, duration is 300000 and position 250000.
                    AVVCastMediaProgress(
                            duration = end - start,
                            currentPosition = currentTime - start,
                            isLiveStream = true,
                            liveWindowStart = start,
                            liveWindowEnd = end)
                }
                else -> {
                    return null
                }
            }
        } catch (t: Throwable) {
            // Any exception, including invalid JSON or a liveSeekableRange that is not an object,
            // results in null.
            return null
        }
    }

    private fun getMillisecondsFromJson(jsonThatContainsStartEnd: JSONObject, name: String): Long {
        // Missing values fall back to 0F before conversion.
        val seconds: Float = jsonThatContainsStartEnd.optFloat(name, 0F)
        return seconds.convertSecondsToMilliseconds()
    }


}
