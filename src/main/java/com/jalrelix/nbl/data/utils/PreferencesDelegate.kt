/*
 * Lets a property declared with by read and write one SharedPreferences key. The typed getter or
 * putter is chosen from the runtime type: the default's type for reads through findPreferences,
 * and the written value's type for writes through savePreference, which commits with apply.
 */
package com.jalrelix.nbl.data.utils

import android.content.SharedPreferences
import kotlin.reflect.KProperty

class PreferencesDelegate<T>(
    private val prefs: SharedPreferences,
    private val key: String,
    private val defaultValue: T
) {

    operator fun getValue(thisRef: Any?, property: KProperty<*>): T =
        findPreferences(key, defaultValue)

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) =
        savePreference(key, value)

    private fun findPreferences(key: String, defaultValue: T): T {
        // A null default matches is String? and is read as a string; only Int, Long, Boolean,
        // Float, String and Set defaults are accepted, any other throws.
        val v: Any? = when (defaultValue) {
            is Int -> prefs.getInt(key, defaultValue)
            is Long -> prefs.getLong(key, defaultValue)
            is Boolean -> prefs.getBoolean(key, defaultValue)
            is Float -> prefs.getFloat(key, defaultValue)
            is String? -> prefs.getString(key, defaultValue)
            is Set<*> -> prefs.getStringSet(key, defaultValue as Set<String>?)
            else -> throw IllegalArgumentException()
        }

        @Suppress("UNCHECKED_CAST")
        return v as T
    }

    private fun savePreference(key: String, value: T) {

        val editor = prefs.edit()
        // Each branch yields the Editor, so apply runs on the when's result; an unsupported type
        // throws before apply, leaving nothing written.
        when (value) {
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Boolean -> editor.putBoolean(key, value)
            is Float -> editor.putFloat(key, value)
            is String? -> editor.putString(key, value)
            is Set<*> -> editor.putStringSet(key, value as Set<String>?)
            else -> throw IllegalArgumentException()
        }.apply()
    }
}
