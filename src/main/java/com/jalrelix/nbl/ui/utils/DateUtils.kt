/*
 * Turns epoch-millisecond timestamps and "yyyy-MM-dd" strings into display text. Timestamps under
 * a day old become a pluralized hour count and those under 30 days a day count, both read from
 * string resources. Older ones become a "dd MMMM yyyy" date. The birth-date helpers share two
 * formatters and convert through safeParse and safeFormat.
 */
package com.jalrelix.nbl.ui.utils

import android.content.Context
import com.jalrelix.nbl.core.extensions.getDefaultDateFormatter
import com.jalrelix.nbl.core.extensions.safeFormat
import com.jalrelix.nbl.core.extensions.safeParse
import com.jalrelix.nbl.ui.R
import java.text.SimpleDateFormat
import kotlin.math.roundToInt

private val playerFormatTo = getDefaultDateFormatter("MMMM dd, yyyy")
private val playerFormatFrom = getDefaultDateFormatter("yyyy-MM-dd")

fun mapDate(dateMilliseconds: Long?, context: Context): String {
    if (dateMilliseconds == null) {
        return ""
    }
    // A future timestamp clamps to 0, so it shows as 1 hour.
    val dateDiff: Long = (System.currentTimeMillis() - dateMilliseconds).let { if (it < 0L) 0L else it }
    return when {
        dateDiff < 1000 * 60 * 60 * 24 -> {
            // Rounds to the nearest hour: 90 minutes gives 2, and under 30 minutes rounds to 0 and
            // is raised to 1.
            val hours: Int = ((dateDiff / (1000.0 * 60 * 60)).roundToInt()).let {
                if (it < 1) 1 else it
            }
            context.resources.getQuantityString(R.plurals.date_hours, hours, hours)
        }
        // The 30L keeps this product a Long.
        dateDiff < 1000 * 60 * 60 * 24 * 30L -> {
            val days: Int = (dateDiff / (1000.0 * 60 * 60 * 24)).roundToInt()
            context.resources.getQuantityString(R.plurals.date_days, days, days)
        }
        else -> {
            val dateFormat = SimpleDateFormat("dd MMMM yyyy")
            dateFormat.format(dateMilliseconds)
        }
    }
}

fun mapPlayerBirthDate(dateFrom: String?): String? {
    // Parses a "yyyy-MM-dd" string and reformats it with the "MMMM dd, yyyy" pattern.
    return playerFormatTo.safeFormat(playerFormatFrom.safeParse(dateFrom))
}

fun mapDateToMiliseconds(dateFrom: String?): Long? {
    return playerFormatFrom.safeParse(dateFrom)
}

fun mapPlayerBirthDate(dateFrom: Long?): String? {
    return playerFormatTo.safeFormat(dateFrom)
}

fun mapBirthDate(dateFrom: Long?): String? {
    return playerFormatFrom.safeFormat(dateFrom)
}
