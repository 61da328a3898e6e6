package com.jalrelix.nbl1

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.jalrelix.bottommenu.ui.R as BottomMenuR
import com.jalrelix.main.nbl1.ui.Nbl1MainActivity
import com.jalrelix.main.nbl1.ui.R as MainR
import com.jalrelix.nbl.data.utils.SERVER_PROPERTY
import com.jalrelix.nbl1.AppHarness.idleUntil
import com.jalrelix.nbl1.AppHarness.texts
import com.jalrelix.splash.nbl1.ui.Nbl1SplashActivity
import com.jalrelix.stubserver.LeagueServer
import org.junit.Test
import org.koin.core.context.stopKoin
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The start command of README "Start" (the host's part only): runs the stand-in league server, starts the launcher
 * activity under Robolectric, lets the splash hand over to the main screen and prints what it shows.
 * Not a test: surefire runs it only when asked for by name (`-Dtest=Start`).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = NBL1Application::class)
class Start {

    @Test
    fun start() {
        val server = LeagueServer()
        // The property is set before the launcher starts, so the app is built against this
        // server's URL.
        System.setProperty(SERVER_PROPERTY, server.start())
        val splash = Robolectric.buildActivity(Nbl1SplashActivity::class.java).setup().get()
        // Robolectric records the splash's next start without running it, so the main activity is
        // built from that recorded intent.
        val main = Robolectric.buildActivity(Nbl1MainActivity::class.java, idleUntil { shadowOf(splash).nextStartedActivity })
            .setup().get()
        val host = main.supportFragmentManager.findFragmentById(MainR.id.navHostFragment) as NavHostFragment
        // Only on the first run does the host land on onboarding. Closing it leads to the tabs.
        if (idleUntil { host.navController.currentDestination }.id == MainR.id.onboardingFragment) {
            println("Onboarding (first run): ${texts(main.window.decorView).take(2)}")
            main.findViewById<View>(com.jalrelix.onboarding.nbl1.ui.R.id.close).performClick()
        }
        // Waits until all five tabs are laid out before reading their labels.
        val tabs = idleUntil { main.findViewById<View>(MainR.id.bottomMenuFragment)
            ?.findViewById<RecyclerView>(BottomMenuR.id.recyclerView)?.takeIf { it.childCount == 5 } }
        println("Tabs: ${(0 until tabs.childCount).map { tabs.getChildAt(it).findViewById<TextView>(BottomMenuR.id.text).text }}")
        val content = idleUntil { main.findViewById<ViewGroup>(MainR.id.fragmentContainer)?.let(::texts)?.takeIf { it.size > 3 } }
        println("Selected tab shows: ${content.take(8)}")
        server.stop()
        // Stopping Koin lets a later start in the same JVM start it again.
        stopKoin()
    }
}
