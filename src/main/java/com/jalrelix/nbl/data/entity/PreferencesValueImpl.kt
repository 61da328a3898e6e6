/*
 * Binds one SharedPreferences key to a typed value: reads and writes go through
 * PreferencesDelegate, and observe() streams the same key with the same default.
 */
package com.jalrelix.nbl.data.entity

import android.content.SharedPreferences
import com.jalrelix.nbl.core.entity.PreferencesValue
import com.jalrelix.nbl.data.utils.PreferencesDelegate
import com.jalrelix.nbl.data.utils.observeKey
import kotlinx.coroutines.flow.Flow

class PreferencesValueImpl<T>(
    private val prefs: SharedPreferences,
    private val key: String,
    private val defaultValue: T
) : PreferencesValue<T> {

    override var value: T by PreferencesDelegate(prefs, key, defaultValue)
    override fun observe(): Flow<T> = prefs.observeKey(key, defaultValue)
}
