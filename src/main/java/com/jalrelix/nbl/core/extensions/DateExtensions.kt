package com.jalrelix.nbl.core.extensions

import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

private val UTC: TimeZone = TimeZone.getTimeZone("UTC")

fun getDefaultCalendar(): Calendar = Calendar.getInstance()

/** Australian Eastern time, where the league's match times are set. */
val AESTCalendar: Calendar get() = Calendar.getInstance(TimeZone.getTimeZone("Australia/Sydney"))

fun getUTCCalendar(): Calendar = Calendar.getInstance(UTC)

fun getDefaultDateFormatter(pattern: String) = SimpleDateFormat(pattern)

fun getUTCDateFormatter(pattern: String) = SimpleDateFormat(pattern).apply { timeZone = UTC }

// A formatter is often one instance shared by loads that run at the same time, and DateFormat is not thread-safe:
// a concurrent parse throws (NumberFormatException, ...) instead of a ParseException. Both use it under its lock.

/** Millis of [text], or null when it is null or does not match the pattern. */
fun DateFormat.safeParse(text: String?): Long? = try {
    text?.let { synchronized(this) { parse(it).time } }
} catch (e: ParseException) {
    null
}

/** The formatted date, or an empty text when there is none. */
fun DateFormat.safeFormat(millis: Long?): String = millis?.let { synchronized(this) { format(Date(it)) } }.orEmpty()

/** The same wall-clock time read as UTC millis. */
fun Calendar.getTimeInMillisWithOffset(): Long = timeInMillis + timeZone.getOffset(timeInMillis)

fun Calendar.toStartOfDay() {
    set(Calendar.HOUR_OF_DAY, 0)
    set(Calendar.MINUTE, 0)
    set(Calendar.SECOND, 0)
    set(Calendar.MILLISECOND, 0)
}

fun Calendar.toEndOfDay() {
    set(Calendar.HOUR_OF_DAY, 23)
    set(Calendar.MINUTE, 59)
    set(Calendar.SECOND, 59)
    set(Calendar.MILLISECOND, 999)
}
