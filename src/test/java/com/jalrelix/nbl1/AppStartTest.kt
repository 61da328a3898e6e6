/*
 * Starts the app as a user would and checks where it lands, with the onboarding flag set through
 * AppHarness before each start. Tests read the bottom menu's RecyclerView cells for labels and the
 * selected navigation graph id, and wait with idleUntil for asynchronous switches. They also
 * override Koin flags to reach the update check, and start DeepLinksActivity both before and after
 * a main screen exists.
 */
package com.jalrelix.nbl1

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.PreferenceManager
import com.jalrelix.bottommenu.ui.R as BottomMenuR
import com.jalrelix.deeplink.ui.DeepLinksActivity
import com.jalrelix.main.nbl1.ui.Nbl1MainActivity
import com.jalrelix.main.nbl1.ui.R as MainR
import com.jalrelix.nbl.core.di.IS_DEBUG_QUALIFIER
import com.jalrelix.nbl.core.di.IS_PRODUCTION_BETA_QUALIFIER
import com.jalrelix.nbl1.AppHarness.idleUntil
import com.jalrelix.nbl1.AppHarness.selectedGraph
import com.jalrelix.nbl1.AppHarness.setOnboardingShown
import com.jalrelix.nbl1.AppHarness.startFromSplash
import com.jalrelix.nbl1.AppHarness.tabs
import com.jalrelix.splash.nbl1.ui.Nbl1SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The start chain: NBL1Application, splash with the stand-in server's remote config, the main screen and its tabs. */
class AppStartTest : AppTest() {

    @Test
    fun splashOpensTheMainScreenWithItsFiveTabsOnHome() {
        setOnboardingShown(true)
        val main = startFromSplash()
        val tabs = main.tabs()
        // Positions 0 to 4 must all be laid out, because findViewByPosition gives null for an item
        // that is not, and the !! would then throw.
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
        // Ids are looked up by name at runtime. The list starts at games because the loop clicks
        // position i + 1, wrapping with % 5 so the fifth click lands on home at position 0.
        val graphs = listOf("games", "videos", "standings", "more", "home")
            .map { main.resources.getIdentifier("nbl1_bottom_menu_${it}_navigation", "id", main.packageName) }
        graphs.forEachIndexed { i, graph ->
            main.tabs().layoutManager!!.findViewByPosition((i + 1) % 5)!!.performClick()
            // takeIf yields null until the expected graph is selected, which keeps idleUntil
            // waiting while the switch completes.
            assertEquals(graph, idleUntil { main.selectedGraph().takeIf { it == graph } })
        }
    }

    @Test
    fun forcedUpdateAsksToUpdateInsteadOfOpeningHome() {
        // Registered before the splash is built, so its Koin lookups of both flags get false.
        loadKoinModules(module {
            single(IS_DEBUG_QUALIFIER) { false }
            single(IS_PRODUCTION_BETA_QUALIFIER) { false }
        })
        // the installed version is below the remote config's minimum
        val app = RuntimeEnvironment.getApplication()
        // A version code of 0 sits below any positive minimum in the remote config.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).longVersionCode = 0
        val splash = Robolectric.buildActivity(Nbl1SplashActivity::class.java).setup().get()
        val dialog = idleUntil { ShadowDialog.getLatestDialog() }
        assertEquals(
            splash.getString(com.jalrelix.splash.ui.R.string.app_update_mandatory),
            dialog.findViewById<TextView>(android.R.id.message).text.toString(),
        )
        // No activity was started: the splash stays on the mandatory-update dialog instead of
        // opening the main screen.
        assertEquals(null, shadowOf(splash).nextStartedActivity)
    }

    @Test
    fun deepLinkOpensSplashWhenTheAppIsNotRunningAndMainWhenItIs() {
        val link = Uri.parse("nbl1://news/1")
        // With no main screen running, the deep-link activity forwards the URI to the splash under
        // EXTRA_DEEP_LINK.
        val cold = Robolectric.buildActivity(DeepLinksActivity::class.java, Intent(Intent.ACTION_VIEW, link)).setup().get()
        val toSplash = shadowOf(cold).nextStartedActivity
        assertEquals(Nbl1SplashActivity::class.java.name, toSplash.component?.className)
        assertEquals(link, toSplash.getParcelableExtra<Uri>("EXTRA_DEEP_LINK"))

        setOnboardingShown(true)
        startFromSplash()
        // Once startFromSplash has left a main activity, the same link goes straight to
        // Nbl1MainActivity.
        val warm = Robolectric.buildActivity(DeepLinksActivity::class.java, Intent(Intent.ACTION_VIEW, link)).setup().get()
        assertEquals(Nbl1MainActivity::class.java.name, shadowOf(warm).nextStartedActivity.component?.className)
    }

    @Test
    fun onboardingIsShownOnFirstRunOnly() {
        setOnboardingShown(false)
        val first = startFromSplash()
        val host = first.supportFragmentManager.findFragmentById(MainR.id.navHostFragment) as NavHostFragment
        // On first run the nav host shows the onboarding fragment, and closing it must move to
        // mainFragment.
        idleUntil { host.navController.currentDestination?.takeIf { it.id == MainR.id.onboardingFragment } }
        first.findViewById<android.view.View>(com.jalrelix.onboarding.nbl1.ui.R.id.close).performClick()
        idleUntil { host.navController.currentDestination?.takeIf { it.id == MainR.id.mainFragment } }

        // A fresh main activity, built directly rather than through the splash, shows whether the
        // flag stored on close is read back.
        val again = Robolectric.buildActivity(Nbl1MainActivity::class.java).setup().get()
        again.tabs()
        val againHost = again.supportFragmentManager.findFragmentById(MainR.id.navHostFragment) as NavHostFragment
        // The check compares with equality under assertFalse, so a null destination also passes.
        assertFalse(againHost.navController.currentDestination?.id == MainR.id.onboardingFragment)
        assertTrue(PreferenceManager.getDefaultSharedPreferences(again).getBoolean("PREFS_ONBOARDING_NBL_SHOWN", false))
    }
}
