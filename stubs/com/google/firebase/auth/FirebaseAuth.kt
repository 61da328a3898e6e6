// Stand-in for Firebase Auth (firebase-auth is not served here): only the members the app calls, plus
// completeSignIn, which ends the stand-in's sign-in flow (the Firebase UI screen) with a signed-in user.
package com.google.firebase.auth

import com.google.firebase.FirebaseApp

class FirebaseAuth private constructor(val app: FirebaseApp) {

    fun interface AuthStateListener {
        fun onAuthStateChanged(auth: FirebaseAuth)
    }

    private val listeners = mutableListOf<AuthStateListener>()

    var currentUser: FirebaseUser? = null
        private set

    fun addAuthStateListener(listener: AuthStateListener) {
        listeners += listener
        listener.onAuthStateChanged(this)
    }

    fun removeAuthStateListener(listener: AuthStateListener) {
        listeners -= listener
    }

    fun completeSignIn(user: FirebaseUser) = setUser(user)

    fun signOut() = setUser(null)

    private fun setUser(user: FirebaseUser?) {
        currentUser = user
        listeners.toList().forEach { it.onAuthStateChanged(this) }
    }

    companion object {
        private val instances = mutableMapOf<String, FirebaseAuth>()

        @JvmStatic
        fun getInstance(app: FirebaseApp): FirebaseAuth = synchronized(instances) {
            instances.getOrPut(app.name) { FirebaseAuth(app) }
        }
    }
}
