/*
 * Profile screen data contract: login state and its stream, remote login texts, edit-profile link,
 * account deletion and sign-out.
 */
package com.jalrelix.profile.screen.core

import kotlinx.coroutines.flow.Flow

interface ProfileScreenRepository {

    fun observeProfileScreen(): Flow<ProfileScreenEntity>

    fun isLoggedIn(): Boolean

    fun getHeaderLogoUrl(): String?

    fun getBottomText(): String?

    suspend fun getEditProfileUrl(): String

    suspend fun deleteAccount()

    suspend fun signOut()
}
