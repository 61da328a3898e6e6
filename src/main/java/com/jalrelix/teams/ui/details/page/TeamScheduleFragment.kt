/*
 * Shows a team's schedule as a pull-to-refresh list and turns the view model's events into
 * navigation. The view model is built from team parameters stored in the fragment arguments, so
 * instances should come from newInstance. A parent fragment must supply a flow router of type
 * TeamDetailsRouter, which handles match, video and profile screens. Web links open in a custom
 * tab, and login requests show a popup first.
 */
package com.jalrelix.teams.ui.details.page

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.galvimex.kotlin.extensions.withArguments
import com.jalrelix.navigation.ui.routers.FlowRouterHolder
import com.jalrelix.nbl.commonui.utils.LoginPopupUtils
import com.jalrelix.nbl.ui.fragment.SimpleRecyclerFragment
import com.jalrelix.nbl.ui.utils.WebUtils
import com.jalrelix.nbl.ui.utils.initRecyclerView
import com.jalrelix.nbl.ui.utils.submitAdapterData
import com.jalrelix.teams.core.entity.TeamInfoParams
import com.jalrelix.teams.ui.router.TeamDetailsRouter
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf

class TeamScheduleFragment : SimpleRecyclerFragment() {

    companion object {
        /**
         * newInstance writes the parameters under this key and onViewCreated reads them back, so
         * both must use the same key.
         */
        private const val EXTRA_TEAM_PARAMS = "extra_team_id"

        fun newInstance(
            teamId: TeamInfoParams
        ) = TeamScheduleFragment().withArguments {
            putSerializable(EXTRA_TEAM_PARAMS, teamId)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewModel = getViewModel<TeamScheduleViewModel> {
            // This throws if the arguments or this entry are missing.
            parametersOf(requireArguments().getSerializable(EXTRA_TEAM_PARAMS) as TeamInfoParams)
        }
        // Walk up the parent fragments until one provides the flow router
        var fragment: Fragment = this
        // requireParentFragment throws once no parent is left, so this fragment must be nested
        // under a FlowRouterHolder.
        while (fragment !is FlowRouterHolder) {
            fragment = fragment.requireParentFragment()
        }
        // This throws ClassCastException if the holder's router is another type.
        val router = (fragment as FlowRouterHolder).flowRouter as TeamDetailsRouter
        requireViewBinding().apply {
            // The callback runs for each new state, passing the cells and the refresh flag to the
            // adapter and the swipe layout.
            recyclerView.initRecyclerView(
                swipeRefreshLayout = swipeRefreshLayout,
                viewModel = viewModel,
                lifecycleOwner = viewLifecycleOwner
            ) { recyclerView, adapter, state ->
                recyclerView.submitAdapterData(
                    adapter = adapter,
                    swipeRefreshLayout = swipeRefreshLayout,
                    isRefreshing = state.scene.isRefreshing,
                    cells = state.cells
                )
            }
            viewModel.openWebLiveData
                .observe(viewLifecycleOwner) { url ->
                    WebUtils.openCustomTab(requireContext(), url)
                }
            viewModel.openMatchDetails.observe(viewLifecycleOwner) { matchDetailsArguments ->
                router.openMatchDetailsFromTeamDetails(matchDetailsArguments)
            }
            viewModel.openVideoByIdData.observe(viewLifecycleOwner) { id ->
                router.openVideoFromTeamDetails(id)
            }
            // False values are ignored. Confirming the popup opens the profile with true.
            viewModel.openLoginData.observe(viewLifecycleOwner) { isOpen ->
                if (isOpen) {
                    LoginPopupUtils.show(view.context) {
                        router.openProfileFromTeamDetails(true)
                    }
                }
            }
        }
    }
}
