// Stand-in for Firebase UI auth's sign-in response (firebase-ui-auth is not served here).
package com.firebase.ui.auth

/**
 * Only the error is kept, as any Exception; Firebase UI's response also holds the signed-in user.
 */
class IdpResponse(val error: Exception?)
