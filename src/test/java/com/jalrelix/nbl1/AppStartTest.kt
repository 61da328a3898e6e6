package com.jalrelix.nbl1

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.jalrelix.bottommenu.ui.R as BottomMenuR
import com.jalrelix.deeplink.ui.DeepLinksActivity
import com.jalrelix.main.nbl1.ui.Nbl1MainActivity
import com.jalrelix.main.nbl1.ui.R as MainR
import com.jalrelix.nbl.core.di.IS_DEBUG_QUALIFIER
import com.jalrelix.nbl.core.di.IS_PRODUCTION_BETA_QUALIFIER
import com.jalrelix.nbl.data.utils.SERVER_PROPERTY
import com.jalrelix.splash.nbl1.ui.Nbl1SplashActivity
import com.jalrelix.stubserver.LeagueServer
import org.junit.AfterClass
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The start chain: NBL1Application, splash with the stand-in server's remote config, the main screen and its tabs. */
@RunWith(RobolectricTestRunner::class)
@Config(application = NBL1Application::class)
class AppStartTest {

    companion object {
        private val server = LeagueServer()

        @BeforeClass @JvmStatic
        fun startServer() {
            System.setProperty(SERVER_PROPERTY, server.start())
        }

        @AfterClass @JvmStatic
        fun stopServer() {
            server.stop()
            System.clearProperty(SERVER_PROPERTY)
        }

        /** Runs the main looper (and its clock) until [block] gives a value: the splash waits on real network threads too. */
        fun <T : Any> idleUntil(block: () -> T?): T {
            repeat(100) {
                ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
                block()?.let { return it }
                Thread.sleep(20)
            }
            error("nothing happened")
        }

        fun setOnboardingShown(shown: Boolean) = PreferenceManager
            .getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
            .edit().putBoolean("PREFS_ONBOARDING_NBL_SHOWN", shown).commit()
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun startFromSplash(): Nbl1MainActivity {
        val splash = Robolectric.buildActivity(Nbl1SplashActivity::class.java).setup().get()
        val next = idleUntil { shadowOf(splash).nextStartedActivity }
        assertEquals(Nbl1MainActivity::class.java.name, next.component?.className)
        return Robolectric.buildActivity(Nbl1MainActivity::class.java, next).setup().get()
    }

    private fun Nbl1MainActivity.tabs(): RecyclerView =
        idleUntil {
            findViewById<View>(MainR.id.bottomMenuFragment)?.findViewById<RecyclerView>(BottomMenuR.id.recyclerView)
                ?.takeIf { (it.adapter?.itemCount ?: 0) == 5 }
        }

    private fun Nbl1MainActivity.selectedGraph(): Int = idleUntil {
        val main = (supportFragmentManager.findFragmentById(MainR.id.navHostFragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!
        (main.childFragmentManager.findFragmentById(MainR.id.fragmentContainer) as? NavHostFragment)?.navController?.graph?.id
    }

    @Test
    fun splashOpensTheMainScreenWithItsFiveTabsOnHome() {
        setOnboardingShown(true)
        val main = startFromSplash()
        val tabs = main.tabs()
        val labels = (0 until 5).map {
            tabs.layoutManager!!.findViewByPosition(it)!!.findViewById<TextView>(BottomMenuR.id.text).text.toString()
        }
        assertEquals(listOf("Home", "Games", "Videos", "Standings", "More"), labels)
        assertEquals(BottomMenuR.id.nbl1_bottom_menu_home_navigation, main.selectedGraph())
    }

    @Test
    fun tappingEachTabSwitchesToItsGraph() {
        setOnboardingShown(true)
        val main = startFromSplash()
        val graphs = listOf("games", "videos", "standings", "more", "home")
            .map { main.resources.getIdentifier("nbl1_bottom_menu_${it}_navigation", "id", main.packageName) }
        graphs.forEachIndexed { i, graph ->
            main.tabs().layoutManager!!.findViewByPosition((i + 1) % 5)!!.performClick()
            assertEquals(graph, idleUntil { main.selectedGraph().takeIf { it == graph } })
        }
    }

    @Test
    fun forcedUpdateAsksToUpdateInsteadOfOpeningHome() {
        loadKoinModules(module {
            single(IS_DEBUG_QUALIFIER) { false }
            single(IS_PRODUCTION_BETA_QUALIFIER) { false }
        })
        val splash = Robolectric.buildActivity(Nbl1SplashActivity::class.java).setup().get()
        val dialog = idleUntil { ShadowDialog.getLatestDialog() }
        assertEquals(
            splash.getString(com.jalrelix.splash.ui.R.string.app_update_mandatory),
            dialog.findViewById<TextView>(android.R.id.message).text.toString(),
        )
        assertEquals(null, shadowOf(splash).nextStartedActivity)
    }

    @Test
    fun deepLinkOpensSplashWhenTheAppIsNotRunningAndMainWhenItIs() {
        val link = Uri.parse("nbl1://news/1")
        val cold = Robolectric.buildActivity(DeepLinksActivity::class.java, Intent(Intent.ACTION_VIEW, link)).setup().get()
        val toSplash = shadowOf(cold).nextStartedActivity
        assertEquals(Nbl1SplashActivity::class.java.name, toSplash.component?.className)
        assertEquals(link, toSplash.getParcelableExtra<Uri>("EXTRA_DEEP_LINK"))

        setOnboardingShown(true)
        startFromSplash()
        val warm = Robolectric.buildActivity(DeepLinksActivity::class.java, Intent(Intent.ACTION_VIEW, link)).setup().get()
        assertEquals(Nbl1MainActivity::class.java.name, shadowOf(warm).nextStartedActivity.component?.className)
    }

    @Test
    fun onboardingIsShownOnFirstRunOnly() {
        setOnboardingShown(false)
        val first = startFromSplash()
        val host = first.supportFragmentManager.findFragmentById(MainR.id.navHostFragment) as NavHostFragment
        idleUntil { host.navController.currentDestination?.takeIf { it.id == MainR.id.onboardingFragment } }
        first.findViewById<android.view.View>(com.jalrelix.onboarding.nbl1.ui.R.id.close).performClick()
        idleUntil { host.navController.currentDestination?.takeIf { it.id == MainR.id.mainFragment } }

        val again = Robolectric.buildActivity(Nbl1MainActivity::class.java).setup().get()
        again.tabs()
        val againHost = again.supportFragmentManager.findFragmentById(MainR.id.navHostFragment) as NavHostFragment
        assertFalse(againHost.navController.currentDestination?.id == MainR.id.onboardingFragment)
        assertTrue(PreferenceManager.getDefaultSharedPreferences(again).getBoolean("PREFS_ONBOARDING_NBL_SHOWN", false))
    }
}
