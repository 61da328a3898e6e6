/*
 * Runs the more menu inside a real fragment hierarchy. Koin gets the menu's own UI and data
 * modules plus fakes for config, analytics and the background dispatcher, and the menu fragment is
 * added as a child of a host that supplies the flow router. The remote config lists three native
 * items and one web view, and the test clicks each row in order. The fake router records every
 * screen opened and the fake analytics records web and teams events, so both lists check routing
 * and tracking together.
 */
package com.jalrelix.moremenu.ui

import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.jalrelix.config.core.entity.*
import com.jalrelix.config.core.repository.ConfigRepository
import com.jalrelix.match.core.entity.BroadcastUrlsEntity
import com.jalrelix.match.core.entity.MatchCardButtonsEntity
import com.jalrelix.moremenu.core.entity.MoreMenuItemEntity
import com.jalrelix.moremenu.core.entity.MoreMenuItemEntity.Native.Type
import com.jalrelix.moremenu.data.di.moreMenuDataModule
import com.jalrelix.moremenu.ui.di.moreMenuUIModule
import com.jalrelix.moremenu.ui.router.MoreMenuRouter
import com.jalrelix.navigation.ui.routers.FlowNavigator
import com.jalrelix.navigation.ui.routers.FlowRouter
import com.jalrelix.navigation.ui.routers.FlowRouterHolder
import com.jalrelix.nbl.core.di.BG_DISPATCHER_QUALIFIER
import com.jalrelix.nbl.ui.di.uiModule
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
class MoreMenuFragmentTest {

    /**
     * The web item's second field is the tag expected in analytics, and its third is the URL the
     * router receives.
     */
    private val config = RemoteConfigEntity(
        ForceUpdateEntity(0, 0, null),
        listOf(
            MoreMenuItemEntity.Native("Stats", Type.STATS),
            MoreMenuItemEntity.Native("Teams", Type.TEAMS),
            MoreMenuItemEntity.Native("Preferences", Type.PREFERENCES),
            MoreMenuItemEntity.WebView("Tickets", "tickets", "https://tickets.example/"),
        ),
        null, null, null, null,
        MatchCardButtonsEntity(null, null, null, null, null, mapOf()), mapOf(), listOf(), null, null,
        SeasonsInfoEntity(SeasonEntity("s", null), null, null, null, null), listOf(),
        SportsBetEntity(null, null, 0, null, null, null, null, listOf()),
        BroadcastUrlsEntity(null, null, null, null, null, null, null, null), null, null, null,
    )

    /**
     * Screens opened through the router, in click order.
     */
    private val opened = mutableListOf<String>()
    /**
     * Analytics events recorded by the fake: the web item's tag and "teams".
     */
    private val analytics = mutableListOf<String>()

    // The host of the MORE tab: holds the flow router, as the tab's nav host does
    class Host : Fragment(), FlowRouterHolder {
        // Must be set before flowRouter is first read, or the lateinit access throws.
        lateinit var router: FlowRouter
        override val flowRouter: FlowRouter get() = router
        // The generated view id lets the menu fragment be added into this view as a child
        // container.
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: android.os.Bundle?): View =
            FrameLayout(inflater.context).apply { id = View.generateViewId() }
    }

    /**
     * One object serves both routing interfaces; navigator throws, so any use of it fails the
     * test.
     */
    private inner class Router : FlowRouter, MoreMenuRouter {
        override val navigator: FlowNavigator get() = error("not used")
        override fun openStats() { opened += "stats" }
        override fun openTeamsList() { opened += "teams" }
        override fun openPreferences(closeAfterLogin: Boolean) { opened += "preferences $closeAfterLogin" }
        override fun openWebFromMoreMenu(url: String) { opened += "web $url" }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun menuListsTheRemoteConfigItemsAndEachOpensItsScreen() {
        // Koin is started inside the test, so the tear-down's stopKoin is needed before another
        // test can start its own.
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(uiModule, moreMenuDataModule, moreMenuUIModule, module {
                // Unconfined runs background work inline on the calling thread.
                single<CoroutineDispatcher>(BG_DISPATCHER_QUALIFIER) { Dispatchers.Unconfined }
                single<ConfigRepository> {
                    object : ConfigRepository {
                        override suspend fun loadRemoteConfig() = config
                        override fun observeRemoteConfig() = flowOf(config)
                        override fun getRemoteConfig() = config
                    }
                }
                single<MenuAnalytics> {
                    object : MenuAnalytics {
                        override fun moreScreenOpened(screenView: String) {}
                        override fun onMenuWebClick(firebaseTag: String, screenView: String) { analytics += firebaseTag }
                        override fun onMenuSocialClick(menuItem: String, screenView: String) {}
                        override fun openTeams(screenView: String) { analytics += "teams" }
                    }
                }
            })
        }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val host = Host().apply { router = Router() }
        // commitNow attaches the host at once, so its view exists for the child transaction on the
        // next line.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        host.childFragmentManager.beginTransaction().add(host.requireView().id, MoreMenuFragment()).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        val list = host.requireView().findViewById<RecyclerView>(com.jalrelix.moremenu.ui.R.id.recyclerView)
        // The adapter's diff runs off the main thread
        for (i in 0 until 100) if (list.adapter?.itemCount != 4) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() }
        // A manual measure and layout at 1080 by 1920 creates the view holders that
        // findViewHolderForAdapterPosition returns.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        assertEquals(4, list.adapter?.itemCount)
        (0 until 4).forEach { list.findViewHolderForAdapterPosition(it)!!.itemView.performClick() }
        shadowOf(Looper.getMainLooper()).idle()

        // Preferences opens with closeAfterLogin false, and the web item passes its URL to the
        // router.
        assertEquals(listOf("stats", "teams", "preferences false", "web https://tickets.example/"), opened)
        // Only the teams and web clicks report analytics; stats and preferences add nothing.
        assertEquals(listOf("teams", "tickets"), analytics)
    }
}
