package app.core

import android.content.Context
import com.braze.support.BrazeLogger.Priority.V
import com.braze.support.BrazeLogger.brazelog
import com.braze.support.StringUtils

/**
 * Cache for SDK Authentication data.
 *
 * Stores the authentication signature to disk using SharedPreferences, scoped by user ID and API key.
 */

data class SdkAuthenticationCache(
  private val context: Context,
  private val userId: String?,
  private val apiKey: String?
) {

  companion object {
    private const val KEY_AUTH_SIGNATURE = "auth_signature"
  }

  /**
   * The file suffix is determined by user id and api key, so that the cache is kept
   * apart for different users and API keys.
   */
  private val sharedPreferences = context.getSharedPreferences(
    "com.braze.storage.sdk_auth_cache" + StringUtils.getCacheFileSuffix(context, userId, apiKey),
    Context.MODE_PRIVATE
  )

  /**
   * Retrieves the currently stored SDK authentication signature, if any.
   *
   * @return The stored authentication signature string, or null if no signature has been cached yet.
   */
  fun getAuthSignature(): String? {
    return sharedPreferences.getString(KEY_AUTH_SIGNATURE, null)
  }

  /**
   * Saves a new SDK authentication signature to the cache.
   *
   * @param signature The authentication signature string.
   */
  fun setAuthSignature(signature: String?) {
    brazelog(V) { "Storing SDK auth signature in the cache." }
    sharedPreferences.edit().putString(KEY_AUTH_SIGNATURE, signature).apply()
  }
}
