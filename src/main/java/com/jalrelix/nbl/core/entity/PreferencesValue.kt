package com.jalrelix.nbl.core.entity

import kotlinx.coroutines.flow.Flow

/** One stored preference: its current [value] and its changes. */
interface PreferencesValue<T> {
    var value: T
    fun observe(): Flow<T>
}
