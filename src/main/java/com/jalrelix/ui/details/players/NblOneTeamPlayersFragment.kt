/*
 * Shows one team's players in a pull-to-refresh list and opens a player's details when one is
 * tapped. The team params go into the fragment arguments in newInstance, and from there into the
 * view model built by Koin. The view model's state fills the list, and its click event is sent to
 * the router found on an ancestor fragment. The router and the model are both looked up again each
 * time the view is created.
 */
package com.jalrelix.ui.details.players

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

class NblOneTeamPlayersFragment : SimpleRecyclerFragment() {

    companion object {
        /**
         * The key holds the whole serialized TeamInfoParams, not only an id.
         */
        private const val EXTRA_TEAM_PARAMS = "extra_team_id"

        fun newInstance(teamId: TeamInfoParams) = NblOneTeamPlayersFragment()
            .withArguments {
                putSerializable(EXTRA_TEAM_PARAMS, teamId)
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Walk up from this fragment to the nearest router holder
        var fragment: Fragment = this
        // The loop stops at the first ancestor that implements FlowRouterHolder, which can be this
        // fragment itself; requireParentFragment throws if it reaches the top first.
        while (fragment !is FlowRouterHolder) {
            fragment = fragment.requireParentFragment()
        }
        // The cast throws if the holder's router is not a TeamDetailsRouter.
        val router = (fragment as FlowRouterHolder).flowRouter as TeamDetailsRouter

        // The arguments exist only when the fragment comes from newInstance, and Koin uses these
        // parameters only when it first creates the model.
        val model = getViewModel<NblOneTeamPlayersViewModel>(
            parameters = {
                parametersOf(requireArguments().getSerializable(EXTRA_TEAM_PARAMS) as TeamInfoParams)
            }
        )
        requireViewBinding().apply {
            recyclerView.initRecyclerView(
                swipeRefreshLayout,
                viewModel = model,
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
        // A click with a null id is ignored, and a missing name is passed as an empty string.
        model.playerClickedLiveData.observe(viewLifecycleOwner) {
            val id = it?.id
            if (id != null) {
                router.openPlayerDetailsFromTeamDetails(id, it?.name.orEmpty())
            }
        }
    }
}
