/*
 * Stores a single result in private shared preferences. Each put overwrites the last one, and
 * apply writes it to disk asynchronously.
 */
package ag.sportradar.avvplayer.player.licencing

import android.content.Context

/**
 * The result of the last licence check, kept for the players created afterwards.
 */
internal object LicencePrefs {
    private const val PREFS = "avv_licence"
    private const val KEY_VALID = "valid"
    private const val KEY_MESSAGE = "message"
    const val NOT_CHECKED = "The licence has not been checked"

    class Licence(val valid: Boolean, val message: String)

    /**
     * Before the first put, this reads as an invalid licence with the NOT_CHECKED message.
     */
    fun get(context: Context): Licence = prefs(context).let {
        Licence(it.getBoolean(KEY_VALID, false), it.getString(KEY_MESSAGE, null) ?: NOT_CHECKED)
    }

    fun put(context: Context, licence: Licence) {
        prefs(context).edit().putBoolean(KEY_VALID, licence.valid).putString(KEY_MESSAGE, licence.message).apply()
    }

    /**
     * Goes through the application context, so any context passed in reaches the same file.
     */
    private fun prefs(context: Context) = context.applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
}
