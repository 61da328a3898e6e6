/*
 * Reads SharedPreferences keys by the type of a default value and turns one key into a Flow.
 * observeKey seeds a StateFlow through getItem, a change listener re-reads the key through getItem
 * on each matching change, and the listener is removed once collection ends.
 */
package com.jalrelix.nbl.data.utils

import android.content.SharedPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.onCompletion

/**
 * Emits the value stored under [key] and every later change of it; the listener is
 * unregistered when the flow completes.
 */
fun <T> SharedPreferences.observeKey(
    key: String,
    defaultValue: T
): Flow<T> {

    // The first value is read when observeKey is called, not when collection starts.
    val sharedPreferenceFlow = MutableStateFlow(this@observeKey.getItem(key, defaultValue))
    val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, updateKey ->
        if (key == updateKey) {
            // A StateFlow skips a value equal to its current one, so rewriting the same value
            // emits nothing.
            sharedPreferenceFlow.value = this@observeKey.getItem(key, defaultValue)
        }
    }
    this.registerOnSharedPreferenceChangeListener(listener)
    // A StateFlow never completes by itself, so this runs only when the collector is cancelled or
    // fails.
    return sharedPreferenceFlow.onCompletion {
        this@observeKey.unregisterOnSharedPreferenceChangeListener(listener)
    }
}

/**
 * Get value of [SharedPreferences].
 */
@Suppress("UNCHECKED_CAST")
fun <T> SharedPreferences.getItem(key: String, defaultValue: T): T {
    return when (defaultValue) {
        is Int -> this.getInt(key, defaultValue) as T
        is Long -> this.getLong(key, defaultValue) as T
        is Boolean -> this.getBoolean(key, defaultValue) as T
        is Float -> this.getFloat(key, defaultValue) as T
        is String? -> this.getString(key, defaultValue) as T
        is Set<*> -> this.getStringSet(key, defaultValue as? Set<String>) as T
        else -> throw IllegalArgumentException("generic type not handle key=$key default=${defaultValue?.let { it::class.java.name }}")
    }
}
