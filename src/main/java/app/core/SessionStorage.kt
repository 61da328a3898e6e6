/*
 * Persists sessions in a private SharedPreferences file chosen per user and API key. Each session
 * is stored as a JSON string keyed by its id, and a separate pointer key holds the id of the
 * current open session. saveSession writes the session and moves or clears the pointer,
 * getCurrentSession follows the pointer to load it, and deleteSession removes both. Writes use
 * apply, so they reach disk asynchronously.
 */
package app.core

import android.content.Context
import android.content.SharedPreferences
import com.braze.support.BrazeLogger.Priority.E
import com.braze.support.BrazeLogger.brazelog
import com.braze.support.DateTimeUtils
import com.braze.support.StringUtils
import org.json.JSONException
import org.json.JSONObject

class SessionStorage(context: Context, userId: String?, apiKey: String?) : SessionStorageManager {

    private val sharedPreferences: SharedPreferences

    init {
        val cacheFileSuffix = StringUtils.getCacheFileSuffix(context, userId, apiKey)
        // The file name is the prefix plus a suffix derived from the context, user id and API key,
        // so different users or keys get separate files.
        sharedPreferences = context.getSharedPreferences(SESSION_STORAGE_FILE_PREFIX + cacheFileSuffix, Context.MODE_PRIVATE)
    }

    override fun getCurrentSession(): Session? {
        if (!sharedPreferences.contains(CURRENT_OPEN_SESSION_KEY)) {
            brazelog { "No stored open session in storage." }
            return null
        }
        try {
            // The lookup takes two steps: the pointer gives an id, and the id gives the JSON. If
            // the session entry is missing, JSONObject("") throws and the method returns null.
            val sessionIdentifier = sharedPreferences.getString(CURRENT_OPEN_SESSION_KEY, "")
            val sessionJSON = JSONObject(sharedPreferences.getString(sessionIdentifier, "") ?: "")
            return Session(sessionJSON)
        } catch (e: JSONException) {
            brazelog(E, e) { "Could not create new mutable session for open session." }
        }
        return null
    }

    override fun saveSession(session: Session) {
        val sessionIdentifier = session.id.toString()
        val sessionJSON = session.forJsonPut()
        val sharedPreferencesEditor = sharedPreferences.edit()
        // Stamps an end time on every save, even for open sessions, and keeps any end time that is
        // already present.
        addEndTime(sessionJSON)
        sharedPreferencesEditor.putString(sessionIdentifier, sessionJSON.toString())

        // A session is considered the most recently open session if it has not been closed.
        if (!session.isClosed) {
            sharedPreferencesEditor.putString(CURRENT_OPEN_SESSION_KEY, sessionIdentifier)
        } else if (sessionIdentifier == sharedPreferences.getString(CURRENT_OPEN_SESSION_KEY, "")) {
            sharedPreferencesEditor.remove(CURRENT_OPEN_SESSION_KEY)
        }
        sharedPreferencesEditor.apply()
    }

    override fun deleteSession(sessionId: String) {
        val preferencesEditor = sharedPreferences.edit()
        preferencesEditor.remove(sessionId)
        // Removes the pointer only when it names the deleted session, so getCurrentSession then
        // returns null instead of following a dangling id.
        if (sessionId == sharedPreferences.getString(CURRENT_OPEN_SESSION_KEY, null)) {
            preferencesEditor.remove(CURRENT_OPEN_SESSION_KEY)
        }
        preferencesEditor.apply()
    }

    /**
     * Adds the current time in seconds to a session JSONObject's "end_time" field, if it hasn't already been added.
     *
     * @param sessionJSON Session JSONObject that the end time will be added to if it doesn't already have one.
     */
    private fun addEndTime(sessionJSON: JSONObject) {
        if (!sessionJSON.has(END_TIME)) {
            try {
                sessionJSON.put(END_TIME, DateTimeUtils.nowInSecondsPrecise())
            } catch (e: JSONException) {
                brazelog(E, e) { "Failed to add end time to session JSON." }
            }
        }
    }

    companion object {
        private const val SESSION_STORAGE_FILE_PREFIX = "com.appboy.storage.session_storage"
        private const val CURRENT_OPEN_SESSION_KEY = "current_open_session"
        private const val END_TIME = "end_time"
    }
}
