/*
 * Drives the NBL1 profile preferences screen inside a host fragment. It checks that tapping the
 * terms row and then the privacy row opens the two web pages named in the remote config, in that
 * order. Koin is started inside the test with the preferences data and UI modules plus in-test
 * config, conferences, favourite-team and analytics bindings. The in-memory Room database is built
 * first because the favourite-team source binding reads its DAO. Navigation goes through the
 * host's FlowRouter, whose Router appends each requested URL, or the word teams, to opened.
 */
package com.jalrelix.profile.preferences.ui

import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import com.jalrelix.conferences.core.repository.ConferencesRepository
import com.jalrelix.conferences.data.repository.ConferencesRepositoryImpl
import com.jalrelix.config.core.entity.*
import com.jalrelix.config.core.repository.ConfigRepository
import com.jalrelix.match.core.entity.BroadcastUrlsEntity
import com.jalrelix.match.core.entity.MatchCardButtonsEntity
import com.jalrelix.navigation.ui.routers.FlowNavigator
import com.jalrelix.navigation.ui.routers.FlowRouter
import com.jalrelix.navigation.ui.routers.FlowRouterHolder
import com.jalrelix.nbl.core.di.BG_DISPATCHER_QUALIFIER
import com.jalrelix.nbl.data.database.AppDatabase
import com.jalrelix.nbl.data.database.datasource.FavoriteTeamsOneDatabaseSource
import com.jalrelix.nbl.ui.di.uiModule
import com.jalrelix.profile.preferences.nbl1.data.di.nbl1ProfilePreferencesDataModule
import com.jalrelix.profile.preferences.nbl1.ui.NBL1ProfilePreferencesFragment
import com.jalrelix.profile.preferences.nbl1.ui.di.nbl1ProfilePreferencesUIModule
import com.jalrelix.profile.preferences.ui.router.ProfilePreferencesRouter
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ProfilePreferencesFragmentTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Only the terms and privacy URL arguments matter to the assertion; the other fields are
     * empty, null or zero.
     */
    private val config = RemoteConfigEntity(
        ForceUpdateEntity(0, 0, null), listOf(), "feedback@example.com", "https://terms.example/", "https://privacy.example/", null,
        MatchCardButtonsEntity(null, null, null, null, null, mapOf()), mapOf(), listOf(), null, null,
        SeasonsInfoEntity(SeasonEntity("s", null), null, null, null, null), listOf(),
        SportsBetEntity(null, null, 0, null, null, null, null, listOf()),
        BroadcastUrlsEntity(null, null, null, null, null, null, null, null), null, null, listOf(),
    )
    private val opened = mutableListOf<String>()

    /**
     * Host gives the preferences fragment a FlowRouterHolder parent. Its FrameLayout gets a
     * generated id so the child transaction has a container id to add into.
     */
    class Host : Fragment(), FlowRouterHolder {
        lateinit var router: FlowRouter
        override val flowRouter: FlowRouter get() = router
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View =
            FrameLayout(inflater.context).apply { id = View.generateViewId() }
    }

    private inner class Router : FlowRouter, ProfilePreferencesRouter {
        /**
         * Reading navigator throws, so the rows under test must go only through the open methods
         * below.
         */
        override val navigator: FlowNavigator get() = error("not used")
        /**
         * Appends each URL in call order, which is the order the assertion compares.
         */
        override fun openWebFromProfilePreferences(url: String) { opened += url }
        override fun openTeamsFromProfilePreferences() { opened += "teams" }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun termsAndPrivacyRowsOpenTheirPages() {
        // allowMainThreadQueries lets Room run queries on the test thread, where they would
        // otherwise throw.
        val db = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).allowMainThreadQueries().build()
        startKoin {
            androidContext(app)
            modules(uiModule, nbl1ProfilePreferencesDataModule, nbl1ProfilePreferencesUIModule, module {
                single<CoroutineDispatcher>(BG_DISPATCHER_QUALIFIER) { Dispatchers.Unconfined }
                single<ConfigRepository> {
                    object : ConfigRepository {
                        override suspend fun loadRemoteConfig() = config
                        override fun observeRemoteConfig() = flowOf(config)
                        override fun getRemoteConfig() = config
                    }
                }
                // ConferencesRepositoryImpl's second argument is resolved from the modules loaded
                // in this same start.
                single<ConferencesRepository> { ConferencesRepositoryImpl(app, get()) }
                single { FavoriteTeamsOneDatabaseSource(db.favoriteTeamsDao()) }
                single<ProfilePreferencesAnalytics> {
                    object : ProfilePreferencesAnalytics {
                        /**
                         * Screen-view reports are dropped.
                         */
                        override fun openPreferences(screenView: String) {}
                    }
                }
            })
        }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val host = Host().apply { router = Router() }
        // The host must be attached and have its view before its childFragmentManager can add into
        // requireView().id; commitNow makes both happen before the next line.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        host.childFragmentManager.beginTransaction().add(host.requireView().id, NBL1ProfilePreferencesFragment.newInstance()).commitNow()

        val list = host.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // news, all games, favourite team, terms, share, policy, rate; the adapter's diff runs off the main thread
        for (i in 0 until 100) if (list.adapter?.itemCount != 7) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() }
        // Zero measure specs mean UNSPECIFIED. Laying out on a 1080 by 4000 frame gives all seven
        // rows view holders, because findViewHolderForAdapterPosition returns null for rows that
        // are not laid out.
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        fun row(position: Int) = list.findViewHolderForAdapterPosition(position)!!.itemView

        // Positions 3 and 5 are terms and policy in the row order listed above. Clicking in this
        // order sets the expected order of opened.
        row(3).performClick()
        row(5).performClick()
        // Runs any click handling that was posted to the main looper before the assertion.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("https://terms.example/", "https://privacy.example/"), opened)
    }
}
