/*
 * Backs the profile screen by combining login state from ProfileRepository, remote config texts,
 * Firebase sign-in and backend calls. Each backend call first fetches the current user's ID token
 * off the main thread and passes it along. Signing out only ends the Firebase session.
 */
package com.jalrelix.profile.screen.data.repository

import com.google.android.gms.tasks.Tasks
import com.google.firebase.auth.FirebaseAuth
import com.jalrelix.config.core.repository.ConfigRepository
import com.jalrelix.profile.core.ProfileRepository
import com.jalrelix.profile.screen.core.ProfileScreenEntity
import com.jalrelix.profile.screen.core.ProfileScreenRepository
import com.jalrelix.profile.screen.data.datasource.ProfileApiDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

class ProfileScreenRepositoryImpl(
    private val profileApiDataSource: ProfileApiDataSource,
    private val profileRepository: ProfileRepository,
    private val firebaseAuth: FirebaseAuth,
    private val configRepository: ConfigRepository
) : ProfileScreenRepository {

    /**
     * Each login emission maps to a tab list. Signed in gives MY_PROFILE then PREFERENCES; signed
     * out gives LOGIN then PREFERENCES, so PREFERENCES is always second.
     */
    override fun observeProfileScreen(): Flow<ProfileScreenEntity> =
        profileRepository.observeIsLoggedIn().map { isLoggedIn ->
            ProfileScreenEntity(
                isLoggedIn = isLoggedIn,
                tabs = listOf(
                    if (isLoggedIn) ProfileScreenEntity.Tab.MY_PROFILE else ProfileScreenEntity.Tab.LOGIN,
                    ProfileScreenEntity.Tab.PREFERENCES
                )
            )
        }

    override fun isLoggedIn(): Boolean = profileRepository.isLoggedIn()

    override fun getHeaderLogoUrl(): String? = configRepository.getRemoteConfig().loginHeaderLogoUrl

    override fun getBottomText(): String? = configRepository.getRemoteConfig().loginBottomText

    override suspend fun getEditProfileUrl(): String = profileApiDataSource.getEditProfileUrl(getToken())

    override suspend fun deleteAccount() {
        // Server deletion runs before the local sign-out. If it throws, signOut is skipped and the
        // session remains.
        profileApiDataSource.deleteAccount(getToken())
        firebaseAuth.signOut()
    }

    override suspend fun signOut() {
        firebaseAuth.signOut()
    }

    // The signed-in user's Firebase ID token; fails when nobody is signed in
    private suspend fun getToken(): String = withContext(Dispatchers.IO) {
        val user = checkNotNull(firebaseAuth.currentUser) { "Not logged in" }
        // Tasks.await blocks the calling thread, which is why this runs on the IO dispatcher.
        // getIdToken(false) reuses a cached token unless that token has expired.
        checkNotNull(Tasks.await(user.getIdToken(false)).token) { "No token" }
    }
}
