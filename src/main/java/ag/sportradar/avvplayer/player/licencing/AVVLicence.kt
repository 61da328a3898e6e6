/*
 * Runs the licence check on a background thread, stores the outcome in LicencePrefs, then tells
 * the optional listener on the main thread. check posts the key, domain and package name and reads
 * the JSON answer. Any exception in check becomes an invalid licence carrying the exception
 * message, so every run ends with a stored result.
 */
package ag.sportradar.avvplayer.player.licencing

import ag.sportradar.avvplayer.task.http.AVVHttpRequest
import ag.sportradar.avvplayer.task.http.AVVPostRequestData
import ag.sportradar.avvplayer.task.http.AVVRequestDef
import ag.sportradar.avvplayer.util.AVVLog
import android.content.Context
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject

/**
 * The player licence: [key] for [domain] and the app's package, checked by the licence server.
 * Players refuse to play until a check has validated it (see [LicencePrefs]).
 */
class AVVLicence private constructor(
    private val context: Context,
    private val key: String,
    private val domain: String,
    private val listener: AVVLicenceCheckListener?
) {

    /**
     * The returned Disposable is dropped, so a check started here always runs to its end, and each
     * call starts a new request.
     */
    internal fun initLicence() {
        Single.fromCallable { check() }
            .onErrorReturn { LicencePrefs.Licence(false, it.message ?: it.javaClass.simpleName) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { licence ->
                LicencePrefs.put(context, licence)
                AVVLog.d(TAG, "licence valid: ${licence.valid} ${licence.message}")
                // The result is stored before the listener is told, so a listener that reads
                // LicencePrefs already sees the new result.
                listener?.onLicenceValidated(licence.valid)
            }
    }

    private fun check(): LicencePrefs.Licence {
        val params = mutableMapOf("key" to key, "domain" to domain, "packageName" to context.packageName)
        // A blocking request, which is acceptable because check only runs on the io scheduler.
        val response = AVVHttpRequest(AVVRequestDef(LICENCE_URL, AVVPostRequestData(mutableMapOf(), params))).load()
        // The body is parsed only on an ok status. A body that is not JSON throws, and
        // onErrorReturn turns that into an invalid licence.
        val json = response.body?.takeIf { response.isStatusOk() }?.let { JSONObject(it) }
        // Valid only if the field is exactly true. For example, status 500 with no body gives
        // valid false and the message "Licence refused (500)".
        return LicencePrefs.Licence(
            json?.optBoolean("valid") == true,
            json?.optString("message").orEmpty().ifEmpty { "Licence refused (${response.status})" }
        )
    }

    class Builder(private val context: Context, private val key: String) {
        /**
         * Empty by default; sent as it is if domain is never set.
         */
        private var domain: String = ""
        private var listener: AVVLicenceCheckListener? = null

        fun domain(domain: String) = apply { this.domain = domain }

        fun listener(listener: AVVLicenceCheckListener) = apply { this.listener = listener }

        /**
         * Keeps the application context, so the background check holds no reference to an
         * activity.
         */
        fun build() = AVVLicence(context.applicationContext, key, domain, listener)
    }

    private companion object {
        const val TAG = "AVVLicence"
        const val LICENCE_URL = "https://licence.avvplayer.example/v1/licence/check"
    }
}
