// Stand-in for Firebase UI auth (firebase-ui-auth is not served here): builds the sign-in intent; the flow is
// completed by FirebaseAuth.completeSignIn of the auth stand-in.
package com.firebase.ui.auth

import android.content.Intent
import com.google.firebase.FirebaseApp

class AuthUI private constructor(val app: FirebaseApp) {

    class IdpConfig private constructor(val providerId: String, val defaultCountryIso: String?) {
        open class Builder internal constructor(private val providerId: String) {
            private var countryIso: String? = null
            protected fun setCountry(iso: String) = apply { countryIso = iso }
            fun build() = IdpConfig(providerId, countryIso)
        }

        class GoogleBuilder : Builder("google.com")
        class EmailBuilder : Builder("password")
        class PhoneBuilder : Builder("phone") {
            fun setDefaultCountryIso(iso: String): PhoneBuilder = apply { setCountry(iso) }
        }
    }

    inner class SignInIntentBuilder {
        private var providers: List<IdpConfig> = emptyList()
        fun setAvailableProviders(providers: List<IdpConfig>) = apply { this.providers = providers }
        fun build(): Intent = Intent(ACTION_SIGN_IN)
            .putExtra(EXTRA_PROVIDERS, providers.map { it.providerId }.toTypedArray())
            .putExtra(EXTRA_APP, app.name)
    }

    fun createSignInIntentBuilder() = SignInIntentBuilder()

    companion object {
        const val ACTION_SIGN_IN = "com.firebase.ui.auth.SIGN_IN"
        const val EXTRA_PROVIDERS = "providers"
        const val EXTRA_APP = "app"

        // Each call makes a new AuthUI in this stub, while the library keeps and returns one
        // instance per FirebaseApp.
        @JvmStatic
        fun getInstance(app: FirebaseApp) = AuthUI(app)
    }
}
