/*
 * Shows a team's match schedule in a swipe-to-refresh list and turns view model events into
 * navigation. The fragment reads its team params from its arguments, builds the view model with
 * them, then finds the nearest ancestor that holds a flow router. It wires list rendering and each
 * view model event stream to that router.
 */
package com.jalrelix.ui.details.schedule

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.galvimex.kotlin.extensions.withArguments
import com.jalrelix.navigation.ui.routers.FlowRouterHolder
import com.jalrelix.nbl.commonui.utils.LoginPopupUtils
import com.jalrelix.nbl.ui.fragment.SimpleRecyclerFragment
import com.jalrelix.nbl.ui.utils.initRecyclerView
import com.jalrelix.nbl.ui.utils.submitAdapterData
import com.jalrelix.nbl.ui.utils.WebUtils
import com.jalrelix.teams.core.entity.TeamInfoParams
import com.jalrelix.ui.router.Nbl1TeamDetailsRouter
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf

class NblOneTeamsScheduleFragment : SimpleRecyclerFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewModel = getViewModel<NblOneTeamsScheduleViewModel> {
            // The fragment must be created through newInstance, because a missing or wrongly typed
            // argument makes this cast throw.
            parametersOf(requireArguments().getSerializable(EXTRA_TEAM_PARAMS) as TeamInfoParams)
        }
        // Walk up the parent chain until a fragment that holds the flow router is found
        var fragment: Fragment = this
        while (true) {
            if (fragment is FlowRouterHolder) {
                // The first holder found must own an Nbl1TeamDetailsRouter, or this cast throws.
                val router = fragment.flowRouter as Nbl1TeamDetailsRouter
                requireViewBinding().run {
                    // Each emitted state pushes its cells and refreshing flag into the adapter and
                    // passes a scroll to the view model's selected match position as the commit
                    // callback.
                    recyclerView.initRecyclerView(
                        swipeRefreshLayout = swipeRefreshLayout,
                        viewModel = viewModel,
                        lifecycleOwner = viewLifecycleOwner,
                        stateDelegate = { recyclerView, adapter, state ->
                            recyclerView.submitAdapterData(
                                adapter = adapter,
                                swipeRefreshLayout = swipeRefreshLayout,
                                isRefreshing = state.scene.isRefreshing,
                                cells = state.cells,
                                commitCallback = { recyclerView.scrollToPosition(state.selectedMatchPosition) },
                            )

                        }
                    )
                }
                viewModel.openWebLiveData.observe(viewLifecycleOwner) { WebUtils.openCustomTab(requireContext(), it) }
                viewModel.openMatchDetails.observe(viewLifecycleOwner) { router.openMatchDetailsFromTeamDetails(it) }
                // Null video ids are ignored.
                viewModel.openVideoByIdData.observe(viewLifecycleOwner) { it?.let(router::openVideoFromTeamDetails) }
                // Only a true value shows the popup, and confirming it opens the profile with
                // true.
                viewModel.openLoginData.observe(viewLifecycleOwner) { openLoginPopUp ->
                    if (openLoginPopUp) {
                        LoginPopupUtils.show(view.context) {
                            router.openProfileFromTeamDetails(true)
                        }
                    }
                }
                // Stops the climb once the first holder has been wired.
                return
            }
            // If no ancestor holds a router, this throws at the top of the chain.
            fragment = fragment.requireParentFragment()
        }
    }

    companion object {
        /**
         * Both writing and reading go through this constant, so the key stays consistent.
         */
        private const val EXTRA_TEAM_PARAMS = "extra_team_id"
        fun newInstance(teamInfoParams: TeamInfoParams): NblOneTeamsScheduleFragment = NblOneTeamsScheduleFragment().withArguments {
            putSerializable(EXTRA_TEAM_PARAMS, teamInfoParams)
        }
    }
}
