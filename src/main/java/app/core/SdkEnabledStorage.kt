package app.core

import android.content.Context
import android.content.SharedPreferences
import com.braze.support.BrazeLogger.Priority.I
import com.braze.support.BrazeLogger.brazelog

internal class SdkEnabledStorage(context: Context) {
    private val sharedPreferences: SharedPreferences

    init {
        sharedPreferences = PersistentSharedPreferences(
            context,
            PERSISTENT_STORAGE_FILE
        )
    }

    /**
     * Get the cached sdk enabled state. If there is no cached status, assume that the sdk is not disabled.
     *
     * @return true if the sdk is cached as disabled.
     */
    fun isSdkDisabled(): Boolean {
        return sharedPreferences.getBoolean(
            SDK_DISABLE_KEY,
            false
        )
    }

    /**
     * Caches the sdk disabled state.
     *
     * @param isSdkDisabled whether or not the sdk is disabled
     */
    fun setSdkDisabled(isSdkDisabled: Boolean) {
        brazelog(
            priority = I
        ) { "Setting SDK disabled state to: $isSdkDisabled" }
        sharedPreferences.edit()
            .putBoolean(SDK_DISABLE_KEY, isSdkDisabled).apply()
    }

    internal companion object {
        const val PERSISTENT_STORAGE_FILE: String = "persistent.com.appboy.storage.sdk_enabled_cache"
        const val SDK_DISABLE_KEY: String = "appboy_sdk_disabled"
    }
}
