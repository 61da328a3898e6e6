/*
 * Answers login questions from FirebaseAuth. The plain getters read currentUser directly, while
 * the observe methods turn auth state callbacks into flows. Both flows share observeUser and
 * differ only in what they take from the user; repeats of an unchanged value are dropped.
 */
package com.jalrelix.profile.data.repository

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.jalrelix.profile.core.ProfileRepository
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class ProfileRepositoryImpl(
    private val firebaseAuth: FirebaseAuth
) : ProfileRepository {

    override val userId: String
        get() = firebaseAuth.currentUser?.uid.orEmpty()

    override fun observeUserId(): Flow<String?> = observeUser().map { it?.uid }.distinctUntilChanged()

    override fun isLoggedIn(): Boolean = firebaseAuth.currentUser != null

    override fun observeIsLoggedIn(): Flow<Boolean> = observeUser().map { it != null }.distinctUntilChanged()

    /**
     * Each collection registers its own listener, and awaitClose removes it when the collector
     * stops, so no listener stays attached after cancellation.
     */
    private fun observeUser(): Flow<FirebaseUser?> = callbackFlow {
        val listener = FirebaseAuth.AuthStateListener { trySend(it.currentUser) }
        firebaseAuth.addAuthStateListener(listener)
        awaitClose { firebaseAuth.removeAuthStateListener(listener) }
    }
}
