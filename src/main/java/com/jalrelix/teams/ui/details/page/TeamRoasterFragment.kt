/*
 * Shows a team's roster as a list that can be pulled to refresh, and sends player taps to the
 * player details screen. newInstance stores the team params in the arguments, and onViewCreated
 * reads them back to get a TeamRoasterViewModel from Koin. It then climbs the parent fragments to
 * find the router, binds the recycler and swipe refresh to the view model's state, and passes
 * clicked players on to the router.
 */
package com.jalrelix.teams.ui.details.page

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.galvimex.kotlin.extensions.withArguments
import com.jalrelix.navigation.ui.routers.FlowRouterHolder
import com.jalrelix.nbl.ui.fragment.SimpleRecyclerFragment
import com.jalrelix.nbl.ui.utils.initRecyclerView
import com.jalrelix.nbl.ui.utils.submitAdapterData
import com.jalrelix.teams.core.entity.TeamInfoParams
import com.jalrelix.teams.ui.router.TeamDetailsRouter
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf

internal class TeamRoasterFragment : SimpleRecyclerFragment() {

    companion object {
        /**
         * The key text says team id, but it holds the whole TeamInfoParams; newInstance and
         * onViewCreated must use the same key.
         */
        private const val EXTRA_TEAM_PARAMS = "extra_team_id"
        fun newInstance(teamId: TeamInfoParams): TeamRoasterFragment = TeamRoasterFragment()
            .withArguments { putSerializable(EXTRA_TEAM_PARAMS, teamId) }
    }

    @Suppress("USELESS_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Walk up the parent chain until a fragment provides the flow router
        var currentFragment: Fragment = this
        // The loop ends only through the return once a holder is found; if no ancestor is one,
        // requireParentFragment throws IllegalStateException at the top-level fragment.
        while (true) {
            if (currentFragment is FlowRouterHolder) {
                // The cast assumes the holder's router is a TeamDetailsRouter; any other router
                // type throws ClassCastException here.
                val router = (currentFragment as FlowRouterHolder).flowRouter as TeamDetailsRouter

                val viewModel = getViewModel<TeamRoasterViewModel> {
                    parametersOf(requireArguments().getSerializable(EXTRA_TEAM_PARAMS) as TeamInfoParams)
                }

                viewModel.run {
                    requireViewBinding().run {
                        recyclerView.initRecyclerView(
                            swipeRefreshLayout,
                            viewModel = viewModel,
                            lifecycleOwner = viewLifecycleOwner
                        ) { recyclerView, adapter, state ->
                            recyclerView.submitAdapterData(adapter, swipeRefreshLayout, state.scene.isRefreshing, state.cells)
                        }
                    }

                    // Tied to viewLifecycleOwner, so the observer is removed with the view; a
                    // player missing an id or a name is ignored.
                    playerClickedLiveData.observe(viewLifecycleOwner) { player ->
                        if (player?.id != null && player.name != null) router.openPlayerDetailsFromTeamDetails(player.id, player.name)
                    }
                }
                return
            } else {
                currentFragment = currentFragment.requireParentFragment()
            }
        }
    }
}
