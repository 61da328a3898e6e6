/*
 * Shows a team's info as a swipe-to-refresh list driven by a Koin-provided TeamInfoViewModel. That
 * view model is built from the team params stored in the arguments and from the parent fragment's
 * TeamDetailsViewModel. Once the view exists, the fragment finds its router among its ancestors,
 * binds list state to the adapter and reports scroll position. It also turns view model events
 * into opening a custom tab or news details.
 */
package com.jalrelix.teams.ui.details.page

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvimex.kotlin.extensions.withArguments
import com.jalrelix.navigation.ui.routers.FlowRouterHolder
import com.jalrelix.nbl.ui.fragment.SimpleRecyclerFragment
import com.jalrelix.nbl.ui.utils.WebUtils
import com.jalrelix.nbl.ui.utils.initRecyclerView
import com.jalrelix.nbl.ui.utils.submitAdapterData
import com.jalrelix.teams.core.entity.TeamInfoParams
import com.jalrelix.teams.ui.details.TeamDetailsViewModel
import com.jalrelix.teams.ui.router.TeamDetailsRouter
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf

class TeamInfoFragment : SimpleRecyclerFragment() {

    companion object {
        private const val EXTRA_TEAM = "extra_team"

        /**
         * Create instances through this method so the arguments hold the team; onViewCreated reads
         * them with requireArguments and a cast.
         */
        fun newInstance(team: TeamInfoParams): TeamInfoFragment {
            return TeamInfoFragment().withArguments {
                putSerializable(EXTRA_TEAM, team)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Walk up the fragment hierarchy to the nearest router holder
        var fragment: Fragment = this
        while (fragment !is FlowRouterHolder) {
            fragment = fragment.requireParentFragment()
        }
        // The loop throws if no ancestor is a FlowRouterHolder, and this cast throws if that
        // holder's router is not a TeamDetailsRouter.
        val router = (fragment as FlowRouterHolder).flowRouter as TeamDetailsRouter

        // The parameter order is the team, then the TeamDetailsViewModel scoped to the direct
        // parent, which may not be the router holder found above.
        val viewModel = getViewModel<TeamInfoViewModel>(parameters = {
            val team = requireArguments().getSerializable(EXTRA_TEAM) as TeamInfoParams
            parametersOf(team, requireParentFragment().getViewModel<TeamDetailsViewModel>())
        })

        with(requireViewBinding()) {
            val linearLayoutManager = LinearLayoutManager(recyclerView.context)
            recyclerView.initRecyclerView(
                swipeRefreshLayout,
                layoutManager = linearLayoutManager,
                viewModel = viewModel,
                lifecycleOwner = viewLifecycleOwner,
                stateDelegate = { rv, adapter, state ->
                    rv.submitAdapterData(adapter, swipeRefreshLayout, state.isRefreshing, state.cells)
                }
            )

            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                // Runs on every scroll callback and reports -1 when no item is visible.
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) =
                    viewModel.onScrolled(linearLayoutManager.findLastVisibleItemPosition())
            })
        }

        // Both observers use viewLifecycleOwner, so they detach when this view is destroyed.
        viewModel.openWebLiveData.observe(viewLifecycleOwner) { url ->
            WebUtils.openCustomTab(requireContext(), url)
        }
        viewModel.openNewsDetails.observe(viewLifecycleOwner) { article ->
            router.openNewsDetailsFromTeamDetails(article)
        }
    }
}
