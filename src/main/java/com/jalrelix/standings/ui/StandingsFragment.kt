/*
 * Builds the standings screen once its view exists. It resolves the view models and a
 * StandingsRouter, wires the toolbar, conference selector, top banner and live switch, then sets
 * up three lists. Most of the screen is refreshed inside the block given to the standings list
 * setup, which receives a state each time it runs. User input flows back the other way: the live
 * switch and pull to refresh call into the view model, and team clicks and link events lead to the
 * router or a custom tab. The two LiveData observers are tied to viewLifecycleOwner, so they stop
 * with the view, not the fragment.
 */
package com.jalrelix.standings.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.Fragment
import com.jalrelix.compositeadapter.adapter.CompositeAdapter
import com.jalrelix.conferences.ui.extensions.getConferencesViewModel
import com.jalrelix.conferences.ui.setup
import com.jalrelix.navigation.ui.routers.FlowRouterHolder
import com.jalrelix.nbl.ui.extensions.load
import com.jalrelix.nbl.ui.fragment.BaseFragment
import com.jalrelix.nbl.ui.utils.WebUtils
import com.jalrelix.nbl.ui.utils.initRecyclerView
import com.jalrelix.nbl.ui.utils.submitAdapterData
import com.jalrelix.standings.ui.databinding.StandingsFragmentBinding
import com.jalrelix.standings.ui.router.StandingsRouter
import org.koin.androidx.viewmodel.ext.android.getViewModel

class StandingsFragment : BaseFragment<StandingsFragmentBinding>() {

    override val isRootFragment: Boolean = true

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        StandingsFragmentBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewModel = getViewModel<StandingsViewModel>()
        val conferencesViewModel = getConferencesViewModel()
        var fragment: Fragment = this
        // Walks up the parent chain until it finds a fragment implementing FlowRouterHolder.
        // requireParentFragment throws IllegalStateException if the top is reached first, and the
        // cast below throws if that holder's router is not a StandingsRouter.
        while (fragment !is FlowRouterHolder) {
            fragment = fragment.requireParentFragment()
        }
        val router = (fragment as FlowRouterHolder).flowRouter as StandingsRouter
        val binding = requireViewBinding()

        conferencesViewModel.setup(this) { router.openProfileFromStandings(false) }
        binding.toolbar.setup(conferencesViewModel, viewLifecycleOwner)
        binding.selectorView.setup(conferencesViewModel, viewLifecycleOwner)

        val banner = viewModel.topBanner
        // With no banner the view stays hidden and none of the setup below runs.
        binding.topBanner.isVisible = banner != null
        banner?.let {
            binding.topBanner.load(it.image)
            // The background colour is optional; when null the view keeps its layout background.
            it.background?.let(binding.topBanner::setBackgroundColor)
            // Here it is the banner, not the clicked view, because the listener's own parameter is
            // named _.
            binding.topBanner.setOnClickListener { _ -> WebUtils.openCustomTab(view.context, it.url) }
        }
        binding.liveSwitch.setOnCheckedChangeListener { _, isChecked -> viewModel.onLiveChecked(isChecked) }

        val stateRecyclerAdapter = CompositeAdapter()
        val teamsAdapter = CompositeAdapter()
        // Pull to refresh on the state list calls viewModel.onRefresh; the teams list gets no
        // refresh layout.
        binding.stateRecyclerView.initRecyclerView(
            binding.stateSwipeRefreshLayout,
            stateRecyclerAdapter,
            onRefresh = viewModel::onRefresh
        )
        binding.teamsRecyclerView.initRecyclerView(teamsAdapter)
        binding.standingsRecyclerView.initRecyclerView(
            swipeRefreshLayout = binding.standingsRefreshLayout,
            viewModel = viewModel,
            lifecycleOwner = viewLifecycleOwner,
        ) { recyclerView, adapter, state ->
            // The empty text is shown when either list is empty and no refresh is running
            val showEmpty = (state.standingsCells.isEmpty() || state.teamsCells.isEmpty()) && !state.scene.isRefreshing
            // Example: 10 standings cells, no team cells and no refresh running give showEmpty
            // true, so only txtEmpty shows. Once a refresh starts, the containers come back even
            // with empty lists.
            binding.txtEmpty.visibility = if (showEmpty) View.VISIBLE else View.GONE
            binding.teamContainer.visibility = if (showEmpty) View.GONE else View.VISIBLE
            binding.standingsContainer.visibility = if (showEmpty) View.GONE else View.VISIBLE

            recyclerView.submitAdapterData(stateRecyclerAdapter, binding.stateSwipeRefreshLayout, state.scene.isRefreshing, state.stateCells)
            // This visibility depends only on stateCells, not on showEmpty.
            binding.stateSwipeRefreshLayout.visibility =
                if (state.stateCells.isEmpty()) View.GONE else View.VISIBLE
            binding.teamsRecyclerView.submitAdapterData(teamsAdapter, state.teamsCells)
            recyclerView.submitAdapterData(adapter, binding.standingsRefreshLayout, state.scene.isRefreshing, state.standingsCells)

            // A null season leaves the previous text in place.
            state.season?.let { binding.season.text = it }
            // The selector is only ever shown here, never hidden, so with the flag false it keeps
            // whatever visibility it already has.
            if (resources.getBoolean(R.bool.is_conferences_enabled)) {
                binding.selectorView.isVisible = true
            }
            binding.standingsHeaderView.binding.betting.isVisible = state.showBetting
            // Exactly one of the two labels is bold: defaultt when not live, live when live.
            bindLive(binding.defaultt, !state.isLive)
            binding.liveSwitch.isChecked = state.isLive
            bindLive(binding.live, state.isLive)
            binding.bettingDescription.text = state.bettingDescription
            // This reads the text set on the line above, so it must stay after it. An empty
            // description stays hidden even when betting is shown.
            binding.bettingDescription.isVisible = state.showBetting && binding.bettingDescription.text.isNotEmpty()
            // Runs last so the padding sees the description's final visibility.
            updateBettingPadding(binding)
        }
        // Null values are ignored; otherwise the team's id goes to the router.
        viewModel.teamClickedLiveData.observe(viewLifecycleOwner) { standings ->
            standings?.let { router.openTeamDetailsFromStandings(it.teamId) }
        }
        viewModel.openCustomTabsData.observe(viewLifecycleOwner) { url -> WebUtils.openCustomTab(view.context, url) }
    }

    /**
     * Marks a label as selected by switching between the bold and regular text appearance styles.
     */
    private fun bindLive(textView: TextView, selected: Boolean) {
        TextViewCompat.setTextAppearance(
            textView,
            if (selected) R.style.TextAppearance_Bold else R.style.TextAppearance_Regular
        )
    }

    // Keeps the last rows above the betting description when it is shown.
    private fun updateBettingPadding(binding: StandingsFragmentBinding) {
        // Posting reads the height later on the UI thread instead of during this update. A visible
        // description 48 px tall gives both lists 48 px of bottom padding; a hidden one resets
        // them to 0.
        binding.bettingDescription.post {
            val bottom = if (binding.bettingDescription.isVisible) binding.bettingDescription.height else 0
            binding.standingsRecyclerView.updatePadding(bottom = bottom)
            binding.teamsRecyclerView.updatePadding(bottom = bottom)
        }
    }
}
