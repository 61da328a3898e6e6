package com.jalrelix.nbl1

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.jalrelix.conferences.ui.R as ConferencesR
import com.jalrelix.conferences.ui.dialog.SelectConferenceDialogFragment
import com.jalrelix.main.nbl1.ui.Nbl1MainActivity
import com.jalrelix.moremenu.ui.MoreMenuFragment
import com.jalrelix.nbl1.AppHarness.idleUntil
import com.jalrelix.nbl1.AppHarness.openTab
import com.jalrelix.nbl1.AppHarness.setOnboardingShown
import com.jalrelix.nbl1.AppHarness.shown
import com.jalrelix.nbl1.AppHarness.texts
import com.jalrelix.splash.nbl1.ui.Nbl1SplashActivity
import com.jalrelix.statistic.ui.StatisticFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The conference dialog that a conference screen opens while the general conference is selected: here over Stats, from MORE. */
class ConferenceDialogTest : AppTest() {

    private fun openStats(main: Nbl1MainActivity): StatisticFragment {
        main.openTab(4)
        val menu = main.shown<MoreMenuFragment>().requireViewBinding().recyclerView
        idleUntil { (0 until menu.childCount).map { menu.getChildAt(it) }.firstOrNull { "Stats" in texts(it) } }.performClick()
        return main.shown()
    }

    /** The number of conferences each conference dialog shown over [screen] offers. */
    private fun dialogs(screen: Fragment): List<Int> = idleUntil {
        screen.childFragmentManager.fragments.filterIsInstance<SelectConferenceDialogFragment>()
            .filter { it.dialog?.isShowing == true }
            .map { it.requireView().findViewById<RecyclerView>(ConferencesR.id.recyclerView).adapter?.itemCount ?: 0 }
            .takeIf { it.isNotEmpty() && 0 !in it }
    }

    @Test
    fun theDialogComesBackWithTheSameConferencesWhenTheScreenIsRecreated() {
        setOnboardingShown(true)
        val splash = Robolectric.buildActivity(Nbl1SplashActivity::class.java).setup().get()
        val controller = Robolectric.buildActivity(Nbl1MainActivity::class.java, idleUntil { shadowOf(splash).nextStartedActivity }).setup()
        val before = dialogs(openStats(controller.get())).single()
        controller.recreate()
        // the restored dialog, and the one the recreated screen opens again, offer the same conferences
        assertEquals(listOf(before), dialogs(controller.get().shown<StatisticFragment>()).distinct())
    }
}
