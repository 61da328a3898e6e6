package com.jalrelix.profile.screen.ui

import android.os.Looper
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.jalrelix.config.core.entity.RemoteConfigEntity
import com.jalrelix.config.core.repository.ConfigRepository
import com.jalrelix.nbl.core.di.BG_DISPATCHER_QUALIFIER
import com.jalrelix.nbl.ui.di.uiModule
import com.jalrelix.profile.core.ProfileRepository
import com.jalrelix.profile.data.di.profileDataModule
import com.jalrelix.profile.screen.core.ProfileScreenEntity.Tab
import com.jalrelix.profile.screen.data.datasource.ProfileApiDataSource
import com.jalrelix.profile.screen.data.di.profileScreenDataModule
import com.jalrelix.profile.screen.ui.di.profileScreenUIModule
import com.jalrelix.profile.screen.ui.inner.info.ProfileInfoViewModel
import com.jalrelix.profile.screen.ui.inner.info.entity.ProfileInfoMyDetailsUI
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ProfileScreenTest {

    private val app = RuntimeEnvironment.getApplication()
    private val auth = FirebaseAuth.getInstance(
        FirebaseApp.getApps(app).firstOrNull() ?: FirebaseApp.initializeApp(
            app,
            FirebaseOptions.Builder().setApplicationId("1:1:android:1").setApiKey("key").setProjectId("nbl1").build()
        )
    )
    private val posted = mutableListOf<String>()

    @Before
    fun setUp() {
        auth.signOut()
        startKoin {
            androidContext(app)
            modules(uiModule, profileDataModule, profileScreenDataModule, profileScreenUIModule, module {
                single<CoroutineDispatcher>(BG_DISPATCHER_QUALIFIER) { Dispatchers.Unconfined }
                single { auth }
                single<ConfigRepository> {
                    object : ConfigRepository {
                        override suspend fun loadRemoteConfig(): RemoteConfigEntity = error("not used")
                        override fun observeRemoteConfig(): Flow<RemoteConfigEntity> = error("not used")
                        override fun getRemoteConfig(): RemoteConfigEntity = error("not used")
                    }
                }
                single<ProfileApiDataSource> {
                    object : ProfileApiDataSource {
                        override fun getEditProfileUrl(authToken: String) = "https://edit.example/?authToken=$authToken"
                        override suspend fun deleteAccount(token: String) { posted += token }
                    }
                }
                single<ProfileAnalytics> {
                    object : ProfileAnalytics {
                        override fun openLogin(screenView: String) {}
                        override fun openProfile(screenView: String) {}
                    }
                }
            })
        }
    }

    @After
    fun tearDown() = stopKoin()

    private fun idleUntil(done: () -> Boolean) {
        for (i in 0 until 100) if (!done()) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() }
    }

    @Test
    fun signInThroughTheStandInSwitchesLoginToMyProfileAndSignOutSwitchesBack() {
        val koin = GlobalContext.get()
        val screen = koin.get<ProfileScreenViewModel>()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(Tab.LOGIN, Tab.PREFERENCES), screen.stateFlow.value.profileScreen.tabs)

        auth.completeSignIn(FirebaseUser("user-1", "fan@example.com", "token-1"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(Tab.MY_PROFILE, Tab.PREFERENCES), screen.stateFlow.value.profileScreen.tabs)
        assertEquals("user-1", koin.get<ProfileRepository>().userId)

        koin.get<ProfileInfoViewModel>().onSignOutClicked()
        idleUntil { !screen.stateFlow.value.profileScreen.isLoggedIn }
        assertEquals(listOf(Tab.LOGIN, Tab.PREFERENCES), screen.stateFlow.value.profileScreen.tabs)
    }

    @Test
    fun deleteAccountPostsTheUsersTokenThenSignsOutAndEditOpensTheTokenUrl() {
        auth.completeSignIn(FirebaseUser("user-1", "fan@example.com", "token-1"))
        val info = GlobalContext.get().get<ProfileInfoViewModel>()
        val urls = mutableListOf<String>()
        info.openUrlData.observeForever { urls += it }

        info.onDeleteAccountClicked()
        idleUntil { info.showLoaderData.value == false }
        assertEquals(listOf("token-1"), posted)
        assertNull(auth.currentUser)

        auth.completeSignIn(FirebaseUser("user-2", null, "token-2"))
        (info.stateFlow.value.cells.single().data as ProfileInfoMyDetailsUI).editClickListener()
        idleUntil { urls.isNotEmpty() }
        assertEquals(listOf("https://edit.example/?authToken=token-2"), urls)
    }
}
