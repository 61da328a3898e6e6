package com.jalrelix.nbl1

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.jalrelix.conferences.ui.R as ConferencesR
import com.jalrelix.conferences.ui.dialog.SelectConferenceDialogFragment
import com.jalrelix.main.nbl1.ui.Nbl1MainActivity
import com.jalrelix.moremenu.ui.MoreMenuFragment
import com.jalrelix.nbl1.AppHarness.idleUntil
import com.jalrelix.nbl1.AppHarness.launchFromSplash
import com.jalrelix.nbl1.AppHarness.openTab
import com.jalrelix.nbl1.AppHarness.setOnboardingShown
import com.jalrelix.nbl1.AppHarness.shown
import com.jalrelix.nbl1.AppHarness.tap
import com.jalrelix.statistic.ui.StatisticFragment
import org.junit.Assert.assertEquals
import org.junit.Test

/** The conference dialog that a conference screen opens while the general conference is selected: here over Stats, from MORE. */
class ConferenceDialogTest : AppTest() {

    private fun openStats(main: Nbl1MainActivity): StatisticFragment {
        main.openTab(4)
        tap(main.shown<MoreMenuFragment>().requireViewBinding().recyclerView, "Stats")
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
        val controller = launchFromSplash()
        val before = dialogs(openStats(controller.get())).single()
        controller.recreate()
        // the restored dialog, and the one the recreated screen opens again, offer the same conferences
        assertEquals(listOf(before), dialogs(controller.get().shown<StatisticFragment>()).distinct())
    }
}
