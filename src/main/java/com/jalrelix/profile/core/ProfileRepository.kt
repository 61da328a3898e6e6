package com.jalrelix.profile.core

import kotlinx.coroutines.flow.Flow

/** The signed-in user: login state and user id, read across the app. */
interface ProfileRepository {

    val userId: String

    fun observeUserId(): Flow<String?>

    fun isLoggedIn(): Boolean

    fun observeIsLoggedIn(): Flow<Boolean>
}
