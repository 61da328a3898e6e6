/*
 * Shows player statistics in a recycler view with swipe refresh, wiring the list to a view model
 * and to a flow router found in an ancestor fragment. The view model comes from the direct parent
 * with a season observer taken from that parent. Stat clicks are sent to the router to open full
 * statistics.
 */
package com.jalrelix.statistic.players.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.jalrelix.navigation.ui.routers.FlowRouterHolder
import com.jalrelix.nbl.ui.fragment.SimpleRecyclerFragment
import com.jalrelix.nbl.ui.utils.initRecyclerView
import com.jalrelix.nbl.ui.utils.submitAdapterData
import com.jalrelix.statistic.base.ui.utils.StatisticSeasonObserver
import com.jalrelix.statistic.players.ui.router.StatsPlayersRouter
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf

class StatisticPlayersFragment : SimpleRecyclerFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The router is provided by the nearest parent fragment that holds a flow router
        var fragment: Fragment = this
        // requireParentFragment throws if the chain runs out of parents before a FlowRouterHolder
        // is found.
        while (fragment !is FlowRouterHolder) {
            fragment = fragment.requireParentFragment()
        }
        val router = fragment.flowRouter as StatsPlayersRouter

        // The view model belongs to the direct parent, so it outlives this fragment's views, and
        // the Koin parameters only apply when it is first created.
        val parentFragment = requireParentFragment()
        val viewModel = parentFragment.getViewModel<StatisticPlayersViewModel>(
            parameters = { parametersOf(parentFragment.get<StatisticSeasonObserver>()) }
        )

        // Observing with viewLifecycleOwner stops delivery once the view is destroyed.
        viewModel.statsClicked.observe(viewLifecycleOwner) {
            router.openFullStatsFromStatistic(it.seasonId, it.type.name, it.title)
        }
        with(requireViewBinding()) {
            recyclerView.initRecyclerView(
                swipeRefreshLayout,
                viewModel = viewModel,
                lifecycleOwner = viewLifecycleOwner
            ) { recyclerView, adapter, state ->
                recyclerView.submitAdapterData(
                    adapter,
                    swipeRefreshLayout,
                    state.scene.isRefreshing,
                    state.cells
                )
            }
        }
    }

    companion object {
        fun newInstance() = StatisticPlayersFragment()
    }
}
