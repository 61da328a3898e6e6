// Stand-in for Firebase UI auth's activity result contract (firebase-ui-auth is not served here).
package com.firebase.ui.auth

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.firebase.ui.auth.data.model.FirebaseAuthUIAuthenticationResult

class FirebaseAuthUIActivityResultContract : ActivityResultContract<Intent, FirebaseAuthUIAuthenticationResult>() {

    override fun createIntent(context: Context, input: Intent): Intent = input

    /**
     * Reads just an error extra; Firebase UI parses the full IdpResponse.
     */
    override fun parseResult(resultCode: Int, intent: Intent?) = FirebaseAuthUIAuthenticationResult(
        resultCode,
        intent?.let { IdpResponse(it.getSerializableExtra(EXTRA_ERROR) as? Exception) },
    )

    companion object {
        const val EXTRA_ERROR = "error"
    }
}
