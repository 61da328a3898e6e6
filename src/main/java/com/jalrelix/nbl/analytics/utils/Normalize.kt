package com.jalrelix.nbl.analytics.utils

// Firebase accepts parameter values of up to 100 characters
private const val MAX_VALUE_LENGTH = 100

/** Turns a free text (title, tag) into a lower-case snake_case value, or null when nothing is left. */
fun normalize(value: String): String? =
    value.lowercase().replace(Regex("[^a-z0-9]+"), "_").trim('_').take(MAX_VALUE_LENGTH).ifEmpty { null }
