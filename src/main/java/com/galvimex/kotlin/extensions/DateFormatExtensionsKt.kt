/*
 * Parse helpers that catch any exception from parse and return a default value or null instead.
 */
package com.galvimex.kotlin.extensions

import java.text.DateFormat
import java.util.Date

/**
 * The default is evaluated on each call, so it is the current time at that call.
 */
fun DateFormat.parseMillis(text: String?, defValue: Long = System.currentTimeMillis()) =
        try {
            parse(text).time
        } catch (e: Exception) {
            defValue
        }

fun DateFormat.parseDate(text: String?, defValue: Date = Date()): Date =
        try {
            parse(text)
        } catch (e: Exception) {
            defValue
        }

fun DateFormat.parseDateOrNull(text: String?) =
        try {
            parse(text)
        } catch (e: Exception) {
            null
        }
