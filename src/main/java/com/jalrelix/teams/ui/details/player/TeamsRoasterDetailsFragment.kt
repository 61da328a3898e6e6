/*
 * Shows a player's roster details as a refreshable list backed by TeamsRoasterDetailsViewModel,
 * which Koin builds from the player params that getArguments packs into the fragment arguments.
 * Arguments must therefore come from getArguments, or the cast in onViewCreated fails. Navigation
 * goes through the flow router of the nearest FlowRouterHolder in the fragment chain, cast to
 * TeamPlayerDetailsRouter. Live data events from the view model open web pages, news details and
 * the legend.
 */
package com.jalrelix.teams.ui.details.player

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import com.jalrelix.navigation.ui.routers.FlowRouterHolder
import com.jalrelix.nbl.ui.extensions.consumeSystemWindowInsetsTop
import com.jalrelix.nbl.ui.extensions.doOnApplyWindowInsets
import com.jalrelix.nbl.ui.fragment.BaseFragment
import com.jalrelix.nbl.ui.utils.initRecyclerView
import com.jalrelix.nbl.ui.utils.submitAdapterData
import com.jalrelix.nbl.ui.utils.WebUtils
import com.jalrelix.teams.core.entity.TeamRoasterInfoParams
import com.jalrelix.teams.ui.databinding.TeamRoasterDetailsFragmentBinding
import com.jalrelix.teams.ui.router.TeamPlayerDetailsRouter
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf

class TeamsRoasterDetailsFragment : BaseFragment<TeamRoasterDetailsFragmentBinding>() {

    companion object {
        private const val EXTRA_PLAYER_PARAMS = "extra_player_params"

        /**
         * Wraps both values in one serializable TeamRoasterInfoParams under a private key, which
         * is the only form onViewCreated reads back.
         */
        fun getArguments(playerId: String, playerName: String) = Bundle().apply {
            putSerializable(EXTRA_PLAYER_PARAMS, TeamRoasterInfoParams(playerId, playerName))
        }

    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): TeamRoasterDetailsFragmentBinding =
        TeamRoasterDetailsFragmentBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val model = getViewModel<TeamsRoasterDetailsViewModel> {
            // requireArguments throws if no arguments were set, and the cast throws if the key is
            // absent or holds another type.
            parametersOf(requireArguments().getSerializable(EXTRA_PLAYER_PARAMS) as TeamRoasterInfoParams)
        }
        val router: TeamPlayerDetailsRouter

        // Walks up from this fragment, itself included, through its parent fragments and takes the
        // first FlowRouterHolder. If none exists, requireParentFragment throws once the top is
        // reached. The cast throws if the flow router is not a TeamPlayerDetailsRouter.
        generateSequence(this as Fragment) { it.requireParentFragment() }
            .filterIsInstance<FlowRouterHolder>()
            .first()
            .flowRouter
            .also { router = it as TeamPlayerDetailsRouter }

        requireViewBinding().run {
            root.doOnApplyWindowInsets { _, insets, padding ->
                val statusBarInset = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
                toolbar.updatePadding(top = statusBarInset + padding.top)
                // This sits inside the insets callback, so the back listener is set again on every
                // inset dispatch.
                toolbar.setClickListeners(
                    onBackClicked = { requireActivity().onBackPressed() }
                )
                insets.consumeSystemWindowInsetsTop()
            }

            recycler.recyclerView.initRecyclerView(
                swipeRefreshLayout = recycler.swipeRefreshLayout,
                viewModel = model,
                lifecycleOwner = viewLifecycleOwner
            ) { rv, adapter, state ->
                rv.submitAdapterData(
                    adapter,
                    recycler.swipeRefreshLayout,
                    state.isRefreshing,
                    state.cells
                )
            }
        }

        // Observers are tied to the view lifecycle, so they stop when the view is destroyed even
        // if the fragment itself survives.
        model.openWebLiveData.observe(viewLifecycleOwner) {
            WebUtils.openCustomTab(requireContext(), it)
        }
        model.openNewsDetails.observe(viewLifecycleOwner) {
            router.openNewsDetailsFromPlayerDetails(it)
        }
        model.openLegend.observe(viewLifecycleOwner) {
            router.openLegendFromPlayerDetails()
        }

    }

}
