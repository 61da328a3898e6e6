package com.jalrelix.nbl1

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.jalrelix.bottommenu.ui.R as BottomMenuR
import com.jalrelix.main.nbl1.ui.Nbl1MainActivity
import com.jalrelix.main.nbl1.ui.R as MainR
import com.jalrelix.nbl.data.utils.SERVER_PROPERTY
import com.jalrelix.splash.nbl1.ui.Nbl1SplashActivity
import com.jalrelix.stubserver.League
import com.jalrelix.stubserver.LeagueServer
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** Runs the app as a user does: the stand-in league server, the splash, the main screen, its tabs and their screens. */
object AppHarness {
    private var server: LeagueServer? = null

    /** The stand-in's league: its games depend on the time it was made, so tests compare against this one. */
    lateinit var league: League
        private set

    fun startServer() {
        league = League()
        System.setProperty(SERVER_PROPERTY, LeagueServer(league).also { server = it }.start())
    }

    fun stopServer() {
        server?.stop()
        System.clearProperty(SERVER_PROPERTY)
    }

    /** Runs the main looper (and its clock) until [block] gives a value: the screens wait on real network threads too. */
    fun <T : Any> idleUntil(block: () -> T?): T {
        repeat(500) {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
            block()?.let { return it }
            Thread.sleep(20)
        }
        error("nothing happened")
    }

    fun setOnboardingShown(shown: Boolean) = PreferenceManager
        .getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
        .edit().putBoolean("PREFS_ONBOARDING_NBL_SHOWN", shown).commit()

    /** The main screen as the splash starts it, with its controller (to recreate it, say). */
    fun launchFromSplash(): ActivityController<Nbl1MainActivity> {
        val splash = Robolectric.buildActivity(Nbl1SplashActivity::class.java).setup().get()
        val next = idleUntil { shadowOf(splash).nextStartedActivity }
        assertEquals(Nbl1MainActivity::class.java.name, next.component?.className)
        return Robolectric.buildActivity(Nbl1MainActivity::class.java, next).setup()
    }

    fun startFromSplash(): Nbl1MainActivity = launchFromSplash().get()

    fun Nbl1MainActivity.tabs(): RecyclerView =
        idleUntil {
            findViewById<View>(MainR.id.bottomMenuFragment)?.findViewById<RecyclerView>(BottomMenuR.id.recyclerView)
                ?.takeIf { (it.adapter?.itemCount ?: 0) == 5 }
        }

    /** The nav host of the selected tab. */
    fun Nbl1MainActivity.tabHost(): NavHostFragment = idleUntil {
        val main = (supportFragmentManager.findFragmentById(MainR.id.navHostFragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment
        main?.childFragmentManager?.findFragmentById(MainR.id.fragmentContainer) as? NavHostFragment
    }

    fun Nbl1MainActivity.selectedGraph(): Int = idleUntil { tabHost().navController.graph.id }

    /** Taps the tab at [index] (0 home, 1 games, 2 videos, 3 standings, 4 more) and gives its nav controller. */
    fun Nbl1MainActivity.openTab(index: Int): NavController {
        val graph = resources.getIdentifier(
            "nbl1_bottom_menu_${listOf("home", "games", "videos", "standings", "more")[index]}_navigation", "id", packageName,
        )
        tabs().layoutManager!!.findViewByPosition(index)!!.performClick()
        idleUntil { selectedGraph().takeIf { it == graph } }
        return tabHost().navController
    }

    /** The screen now shown in the selected tab, once it is of type [T]. */
    inline fun <reified T : Fragment> Nbl1MainActivity.shown(): T =
        idleUntil { tabHost().childFragmentManager.primaryNavigationFragment as? T }

    /** The clickable view holding the visible text [text] under [root], once it is shown. */
    fun clickableWith(root: View, text: String): View {
        fun find(view: View): View? = when {
            view.visibility != View.VISIBLE -> null
            view is TextView && view.text.toString() == text -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        return generateSequence(idleUntil { find(root) }) { it.parent as? View }.first { it.isClickable }
    }

    /** Taps the clickable view holding the visible text [text] under [root]. */
    fun tap(root: View, text: String) {
        clickableWith(root, text).performClick()
    }

    /** The visible texts under [view], depth first. */
    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
