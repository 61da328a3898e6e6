/*
 * Top-level extension helpers for checking JSON shape, reading an optional float from a
 * JSONObject, reformatting dates with Joda-Time patterns, formatting millisecond durations as
 * clock text and converting seconds to milliseconds; optFloat relies on ifNotEmpty to turn an
 * empty string into its fallback.
 */
package ag.sportradar.avvplayer.util

import com.google.android.exoplayer2.C
import java.math.BigDecimal
import java.util.Formatter
import java.util.Locale
import kotlin.math.abs
import org.joda.time.format.DateTimeFormat
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * True only when the text starts with { or [ and parses as that JSON type; leading whitespace
 * gives false.
 */
fun String.isJson(): Boolean {
    try {
        when {
            startsWith("{") -> {
                JSONObject(this)
            }
            startsWith("[") -> {
                JSONArray(this)
            }
            else -> {
                return false
            }
        }
    } catch (e: JSONException) {
        return false
    }
    return true
}

fun JSONObject.optFloat(name: String, fallback: Float): Float {
    // A missing key yields an empty string and so the fallback, while non-numeric text makes
    // toFloat throw NumberFormatException.
    return optString(name).ifNotEmpty()?.toFloat() ?: fallback
}

fun String.formatDate(inputPattern: String, outputPattern: String): String {
    // parseDateTime throws when the text does not match inputPattern.
    val inputFormat = DateTimeFormat.forPattern(inputPattern)

    return this
        .run { inputFormat.parseDateTime(this) }
        .run { this.toString(DateTimeFormat.forPattern(outputPattern)) }
}

fun String.ifNotEmpty(): String? {
    return if (isNotEmpty()) this
    else null
}

fun Long.fromMillisToReadableDuration(): String {
    val stringBuilder = StringBuilder()
    val formatter = Formatter(stringBuilder, Locale.getDefault())
    val isNegative = this < 0 && this != C.TIME_UNSET
    // an unset time counts as zero
    val elapsedTime = if (this == C.TIME_UNSET) 0L else abs(this)
    // Adding 500 rounds to the nearest second: 1499 ms gives 1, 1500 gives 2.
    val totalSeconds = (elapsedTime + 500) / 1000
    val seconds = (BigDecimal(totalSeconds).remainder(BigDecimal(60))).toLong()
    val minutes = ((BigDecimal(totalSeconds / 60).remainder(BigDecimal(60))).toLong())
    // For 3725000 ms, totalSeconds is 3725, giving 1:02:05; 65000 ms gives 01:05.
    val hours = totalSeconds / 3600
    stringBuilder.setLength(0)
    return if (hours > 0) {
        (if (isNegative) "-" else "") + formatter.format("%d:%02d:%02d", hours, minutes, seconds)
            .toString()
    } else {
        (if (isNegative) "-" else "") + formatter.format("%02d:%02d", minutes, seconds).toString()
    }
}

fun Float.convertSecondsToMilliseconds(): Long {
    // Any fraction of a millisecond is cut off toward zero.
    return (this * 1000).toLong()
}
