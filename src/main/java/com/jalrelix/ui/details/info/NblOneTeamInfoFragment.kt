/*
 * Shows a team's info as a refreshable list. On view creation it finds the flow router on an
 * ancestor fragment and builds its view model from the team params in its arguments plus the
 * parent fragment's details view model. View model data drives the list cells and refresh
 * indicator, scroll positions flow back to the view model, and two events open either a web page
 * in a custom tab or news details through the router. Instances must come from newInstance so the
 * arguments hold the params.
 */
package com.jalrelix.ui.details.info

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvimex.kotlin.extensions.withArguments
import com.jalrelix.navigation.ui.routers.FlowRouterHolder
import com.jalrelix.nbl.ui.fragment.SimpleRecyclerFragment
import com.jalrelix.nbl.ui.utils.WebUtils
import com.jalrelix.nbl.ui.utils.submitAdapterData
import com.jalrelix.nbl.ui.utils.initRecyclerView
import com.jalrelix.teams.core.entity.TeamInfoParams
import com.jalrelix.teams.ui.router.TeamDetailsRouter
import com.jalrelix.ui.details.TeamOneDetailsViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf

class NblOneTeamInfoFragment : SimpleRecyclerFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Walk up the parent chain until a fragment that holds the flow router is found
        var fragment: Fragment = this
        while (fragment !is FlowRouterHolder) {
            fragment = fragment.requireParentFragment()
        }
        val router = fragment.flowRouter as TeamDetailsRouter
        val viewModel = getViewModel<NblOneTeamInfoViewModel> {
            parametersOf(
                requireArguments().getSerializable(EXTRA_TEAM) as TeamInfoParams,
                requireParentFragment().getViewModel<TeamOneDetailsViewModel>()
            )
        }

        val binding = requireViewBinding()

        // Kept in a local so the scroll listener below can query it for positions.
        val linearLayoutManager = LinearLayoutManager(binding.recyclerView.context)
        binding.recyclerView.initRecyclerView(
            swipeRefreshLayout = binding.swipeRefreshLayout,
            layoutManager = linearLayoutManager,
            viewModel = viewModel,
            lifecycleOwner = viewLifecycleOwner
        ) { recyclerView, adapter, data ->
            recyclerView.submitAdapterData(
                adapter = adapter,
                swipeRefreshLayout = binding.swipeRefreshLayout,
                isRefreshing = data.isRefreshing,
                cells = data.cells
            )
        }

        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // This is RecyclerView.NO_POSITION (-1) when no item is visible, and it is passed
                // on unchanged.
                val lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition()
                viewModel.onScrolled(lastVisibleItem)
            }
        })

        viewModel.openWebLiveData.observe(viewLifecycleOwner) {
            WebUtils.openCustomTab(requireContext(), it)
        }

        viewModel.openNewsDetails.observe(viewLifecycleOwner) {
            router.openNewsDetailsFromTeamDetails(it)
        }

    }

    companion object {
        /**
         * newInstance writes and onViewCreated reads the params under this one key.
         */
        private const val EXTRA_TEAM = "extra_team"

        fun newInstance(team: TeamInfoParams) = NblOneTeamInfoFragment().withArguments {
            putSerializable(EXTRA_TEAM, team)
        }
    }
}
