/*
 * Shows one player's details as a refreshable list, driven by a Koin-provided view model built
 * from the player id and name that getArguments packs into the fragment's arguments. In
 * onViewCreated, the view model is created first. Then the flow router is found on this fragment
 * or a parent, the toolbar is padded for the status bar, and the recycler is bound to the view
 * model's state. Three view model events are observed with the view lifecycle: a URL opens in a
 * custom tab, while news and legend requests go to the router.
 */
package com.jalrelix.ui.details.players.details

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
import com.jalrelix.nbl.ui.utils.WebUtils
import com.jalrelix.nbl.ui.utils.initRecyclerView
import com.jalrelix.nbl.ui.utils.submitAdapterData
import com.jalrelix.teams.core.entity.TeamRoasterInfoParams
import com.jalrelix.teams.ui.databinding.TeamRoasterDetailsFragmentBinding
import com.jalrelix.teams.ui.router.TeamPlayerDetailsRouter
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf

class NblOneTeamPlayerDetailsFragment :
    BaseFragment<TeamRoasterDetailsFragmentBinding>() {

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): TeamRoasterDetailsFragmentBinding =
        TeamRoasterDetailsFragmentBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val viewModel = getViewModel<NblOneTeamPlayerDetailsViewModel> {
            // The arguments must have been built by getArguments. Otherwise requireArguments
            // throws, or the cast fails.
            parametersOf(requireArguments().getSerializable(EXTRA_PLAYER_PARAMS) as TeamRoasterInfoParams)
        }

        // The cast throws if the holder's router is not a TeamPlayerDetailsRouter.
        val router = findFlowRouterHolder().flowRouter as TeamPlayerDetailsRouter

        val binding = requireViewBinding()
        // The status bar inset is added to the default top padding, not to the current padding, so
        // repeated inset passes don't keep growing it.
        binding.root.doOnApplyWindowInsets { _, windowInsets, defaultPadding ->
            binding.toolbar.updatePadding(
                top = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars()).top + defaultPadding.top,
            )
            binding.toolbar.setClickListeners(
                onBackClicked = { requireActivity().onBackPressed() },
            )
            windowInsets.consumeSystemWindowInsetsTop()
        }

        // Each state from the view model replaces the list cells and sets the swipe-refresh
        // indicator from isRefreshing.
        binding.recycler.recyclerView.initRecyclerView(
            swipeRefreshLayout = binding.recycler.swipeRefreshLayout,
            viewModel = viewModel,
            lifecycleOwner = viewLifecycleOwner,
        ) { recyclerView, adapter, state ->
            recyclerView.submitAdapterData(
                adapter = adapter,
                swipeRefreshLayout = binding.recycler.swipeRefreshLayout,
                isRefreshing = state.isRefreshing,
                cells = state.cells,
            )
        }
        viewModel.openWebLiveData.observe(viewLifecycleOwner) { url ->
            WebUtils.openCustomTab(requireContext(), url)
        }
        viewModel.openNewsDetails.observe(viewLifecycleOwner) { id ->
            router.openNewsDetailsFromPlayerDetails(id)
        }
        // The emitted value is ignored; any emission opens the legend.
        viewModel.openLegend.observe(viewLifecycleOwner) {
            router.openLegendFromPlayerDetails()
        }
    }

    // Walks up the parent fragments until one of them holds a flow router.
    private fun Fragment.findFlowRouterHolder(): FlowRouterHolder {
        var fragment: Fragment = this
        // The fragment itself is checked first. If no ancestor is a holder, requireParentFragment
        // throws at the top-level fragment.
        while (fragment !is FlowRouterHolder) {
            fragment = fragment.requireParentFragment()
        }
        return fragment
    }

    companion object {
        private const val EXTRA_PLAYER_PARAMS = "extra_player_params"
        /**
         * The values are wrapped in a Serializable TeamRoasterInfoParams under the same key that
         * onViewCreated reads back.
         */
        fun getArguments(playerId: String, playerName: String): Bundle = Bundle().apply {
            putSerializable(EXTRA_PLAYER_PARAMS, TeamRoasterInfoParams(playerId, playerName))
        }
    }
}
