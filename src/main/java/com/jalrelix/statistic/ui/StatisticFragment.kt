/*
 * Sets up the statistics screen: it finds the flow router among its ancestor fragments, wires the
 * conferences toolbar and selector, opens the season dialog from the header and drives a tab pager
 * from StatisticViewModel state. Each state emission sets the season name and the error flag, and
 * when the tab list differs it replaces the adapter's tabs, so pages come and go with the data.
 * The adapter keys each page by its tab's enum ordinal, which lets the pager keep the fragment of
 * a tab that survives a change and drop those that vanish.
 */
package com.jalrelix.statistic.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.jalrelix.conferences.ui.extensions.getConferencesViewModel
import com.jalrelix.conferences.ui.setup
import com.jalrelix.navigation.ui.routers.FlowRouterHolder
import com.jalrelix.nbl.core.entity.Scene
import com.jalrelix.nbl.core.extensions.getDataOrNull
import com.jalrelix.nbl.ui.fragment.BaseFragment
import com.jalrelix.nbl.ui.utils.initViewPager
import com.jalrelix.nbl.ui.utils.observeCellViewModel
import com.jalrelix.statistic.compariosn.ui.ComparisonFragment
import com.jalrelix.statistic.core.entity.StatisticEntity
import com.jalrelix.statistic.players.ui.StatisticPlayersFragment
import com.jalrelix.statistic.teams.ui.StatisticTeamsFragment
import com.jalrelix.statistic.ui.databinding.StatisticFragmentBinding
import com.jalrelix.statistic.ui.dialog.StatisticSeasonsDialog
import com.jalrelix.statistic.ui.router.StatisticRouter
import org.koin.android.scope.AndroidScopeComponent
import org.koin.androidx.scope.fragmentScope
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.scope.Scope

/** Statistics hub: the season picker over the Players / Teams / Comparison tabs, which share its season. */
class StatisticFragment : BaseFragment<StatisticFragmentBinding>(), AndroidScopeComponent {

    override val scope: Scope by fragmentScope()

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        StatisticFragmentBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewModel = getViewModel<StatisticViewModel>()
        // Walks up the parent chain until a FlowRouterHolder is found. requireParentFragment
        // throws IllegalStateException if the top is reached first, and the cast below throws if
        // that holder's router is not a StatisticRouter.
        var fragment: Fragment = this
        while (fragment !is FlowRouterHolder) {
            fragment = fragment.requireParentFragment()
        }
        val router = (fragment as FlowRouterHolder).flowRouter as StatisticRouter
        val conferencesViewModel = getConferencesViewModel()
        conferencesViewModel.setup(this) { router.openProfileFromStatistic(false) }

        with(requireViewBinding()) {
            toolbar.setClickListeners { activity?.onBackPressed() }
            toolbar.setup(conferencesViewModel, viewLifecycleOwner)
            selectorView.setup(conferencesViewModel, viewLifecycleOwner)
            selectorView.isVisible = resources.getBoolean(R.bool.is_conferences_enabled)
            header.setOnClickListener {
                // Shown with childFragmentManager, so the dialog is a child of this fragment.
                StatisticSeasonsDialog.newInstance().show(childFragmentManager, StatisticSeasonsDialog.TAG)
            }
            val tabsAdapter = TabsAdapter(this@StatisticFragment)
            viewPager.initViewPager(tabsAdapter, TabLayoutMediator(tabLayout, viewPager) { tab, position ->
                tab.text = getString(tabsAdapter.tabs[position].titleId)
            })
            viewModel.observeCellViewModel(viewLifecycleOwner, { state ->
                seasonValue.text = state.season?.seasonName
                seasonError.isVisible = state.scene is Scene.Error
                // When getDataOrNull gives null the list is empty, which leaves the pager with no
                // pages.
                val tabs = state.scene.getDataOrNull()?.tabs.orEmpty()
                // Comparing first avoids a notifyDataSetChanged, and a rebind of every page, on
                // emissions that only change the season or the error.
                if (tabs != tabsAdapter.tabs) tabsAdapter.setTabs(tabs)
                // With one tab or none the tab strip is hidden; two or more tabs show it.
                tabLayout.isVisible = tabs.size > 1
            })
        }
    }

    private val StatisticEntity.Tab.titleId
        get() = when (this) {
            StatisticEntity.Tab.PLAYERS -> R.string.statistic_tab_players
            StatisticEntity.Tab.TEAMS -> R.string.statistic_tab_teams
            StatisticEntity.Tab.COMPARISON -> R.string.statistic_tab_comparison
        }

    private class TabsAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
        var tabs: List<StatisticEntity.Tab> = emptyList()
            private set

        fun setTabs(tabs: List<StatisticEntity.Tab>) {
            this.tabs = tabs
            notifyDataSetChanged()
        }

        override fun getItemCount() = tabs.size

        /**
         * Ids follow the enum ordinal, not the position. If tabs go from PLAYERS, TEAMS to TEAMS
         * alone, TEAMS keeps its id and its fragment, while containsItem no longer accepts the
         * PLAYERS id, so that fragment is removed.
         */
        override fun getItemId(position: Int) = tabs[position].ordinal.toLong()

        override fun containsItem(itemId: Long) = tabs.any { it.ordinal.toLong() == itemId }

        override fun createFragment(position: Int): Fragment = when (tabs[position]) {
            StatisticEntity.Tab.PLAYERS -> StatisticPlayersFragment.newInstance()
            StatisticEntity.Tab.TEAMS -> StatisticTeamsFragment.newInstance()
            StatisticEntity.Tab.COMPARISON -> ComparisonFragment.newInstance()
        }
    }
}
