/*
 * Hosts the NBL1 match center by filling in the base fragment's hooks. It supplies the Koin-built
 * view model, the tab adapter and the rule for which tab shows ads. Callers build its arguments
 * through the companion, which delegates to the base class.
 */
package com.jalrelix.matchcenter.nbl1.ui

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import com.jalrelix.match.core.entity.MatchDetailsArguments
import com.jalrelix.matchcenter.nbl1.core.entity.Nbl1MatchDetailsTab
import com.jalrelix.matchcenter.ui.BaseMatchCenterFragment
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf

internal class Nbl1MatchCenterFragment : BaseMatchCenterFragment<Nbl1MatchDetailsTab>() {
    /**
     * The parameters go in the same order as the view model's first two constructor parameters:
     * matchId, then isGameOfWeek.
     */
    override fun getViewModel(
        matchId: String,
        isGameOfWeek: Boolean,
    ): Nbl1MatchCenterViewModel =
        getViewModel<Nbl1MatchCenterViewModel> { parametersOf(matchId, isGameOfWeek) }

    /**
     * Reading viewLifecycleOwner throws when the fragment has no view, so this must only be called
     * while the view exists.
     */
    override fun getTabsAdapter(
        context: Context,
        childFragmentManager: FragmentManager,
        lifecycle: Lifecycle,
    ): Nbl1MatchCenterAdapter =
        Nbl1MatchCenterAdapter(
            context = context,
            fragmentManager = childFragmentManager,
            // Tabs are bound to the view lifecycle rather than the supplied one
            lifecycle = viewLifecycleOwner.lifecycle,
        )

    /**
     * Ads appear only on the summary tab and are hidden on every other tab.
     */
    override fun isAdsVisible(tab: Nbl1MatchDetailsTab): Boolean = tab == Nbl1MatchDetailsTab.SUMMARY

    companion object {
        fun getArguments(matchDetailsArguments: MatchDetailsArguments): Bundle =
            BaseMatchCenterFragment.getArguments(matchDetailsArguments)
    }
}
