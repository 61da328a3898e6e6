// Stand-in for Firebase UI auth's sign-in result (firebase-ui-auth is not served here).
package com.firebase.ui.auth.data.model

import com.firebase.ui.auth.IdpResponse

class FirebaseAuthUIAuthenticationResult(val resultCode: Int, val idpResponse: IdpResponse?)
