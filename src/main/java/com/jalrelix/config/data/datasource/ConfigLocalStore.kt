/*
 * Keeps one config object of type T in memory, backed by a JSON string in SharedPreferences and by
 * a JSON file in the app's assets. Reading config fills the cache on first use, trying the saved
 * string first, then the asset file, then a fresh instance. Writing replaces the cached value and
 * saves it to preferences as JSON.
 */
package com.jalrelix.config.data.datasource

import android.app.Application
import android.content.SharedPreferences
import com.google.gson.Gson
import com.jalrelix.nbl.core.log
import java.io.InputStreamReader

class ConfigLocalStore<T>(
        private val app: Application,
        private val gson: Gson,
        private val prefs: SharedPreferences,
        private val prefsKey: String,
        private val fileName: String,
        private val clazz: Class<T>
) {
    private var localConfig: T? = null

    var config: T
        get() {
            return localConfig?.let { localConfig } ?: run {
                // Gson returns null for a null or empty stored string, so a missing key falls
                // through to the asset file and then to a new instance; newInstance throws if T
                // has no no-arg constructor.
                localConfig = gson.fromJson(prefs.getString(prefsKey, null), clazz)
                        ?: loadAssetsConfig(fileName)
                        ?: clazz.newInstance()
                localConfig!!
            }
        }
        set(value) {
            localConfig = value
            // The cache is set before the asynchronous apply, so the next read sees the new value
            // without parsing it again.
            prefs.edit().putString(prefsKey, gson.toJson(value)).apply()
        }

    private fun loadAssetsConfig(localInitFile: String): T? {
        var inputStreamReader: InputStreamReader? = null
        var t: T? = null
        try {
            inputStreamReader = InputStreamReader(app.assets.open(localInitFile))
            t = gson.fromJson(inputStreamReader, clazz)
        } catch (e: Exception) {
            // Any open or parse failure is only logged, and the method returns null.
            log(this, "loadAssetsConfig error parse config files $localInitFile", e)
        } finally {
            try {
                inputStreamReader?.close()
            } catch (e: Exception) {
                log(this, "loadAssetsConfig close $localInitFile", e)
                e.printStackTrace()
            }
        }
        return t
    }
}
