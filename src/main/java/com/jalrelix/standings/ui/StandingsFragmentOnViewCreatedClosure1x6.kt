package com.jalrelix.standings.ui

import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.jalrelix.compositeadapter.adapter.CompositeAdapter
import com.jalrelix.nbl.ui.utils.submitAdapterData
import com.jalrelix.standings.ui.databinding.StandingsFragmentBinding

internal class StandingsFragmentOnViewCreatedClosure1x6(
    private val binding: StandingsFragmentBinding,
    private val stateRecyclerAdapter: CompositeAdapter,
    private val teamsAdapter: CompositeAdapter,
    private val fragment: StandingsFragment
) : Function3<RecyclerView, CompositeAdapter, StandingsViewModel.State, kotlin.Unit> {
    override fun invoke(recyclerView: RecyclerView, adapter: CompositeAdapter, state: StandingsViewModel.State) {
        // The empty text is shown when either list is empty and no refresh is running
        val showEmpty = (state.standingsCells.isEmpty() || state.teamsCells.isEmpty()) && !state.scene.isRefreshing
        binding.txtEmpty.visibility = if (showEmpty) View.VISIBLE else View.GONE
        binding.teamContainer.visibility = if (showEmpty) View.GONE else View.VISIBLE
        binding.standingsContainer.visibility = if (showEmpty) View.GONE else View.VISIBLE

        recyclerView.submitAdapterData(stateRecyclerAdapter, binding.stateSwipeRefreshLayout, state.scene.isRefreshing, state.stateCells)
        binding.stateSwipeRefreshLayout.visibility =
            if (state.stateCells.isEmpty()) View.GONE else View.VISIBLE
        binding.teamsRecyclerView.submitAdapterData(teamsAdapter, state.teamsCells)
        recyclerView.submitAdapterData(adapter, binding.standingsRefreshLayout, state.scene.isRefreshing, state.standingsCells)

        state.season?.let { binding.season.text = it }
        if (fragment.resources.getBoolean(R.bool.is_conferences_enabled)) {
            binding.selectorView.isVisible = true
        }
        binding.standingsHeaderView.binding.betting.isVisible = state.showBetting
        fragment.bindLive(binding.defaultt, !state.isLive)
        binding.liveSwitch.isChecked = state.isLive
        fragment.bindLive(binding.live, state.isLive)
        binding.bettingDescription.text = state.bettingDescription
        binding.bettingDescription.isVisible = state.showBetting && binding.bettingDescription.text.isNotEmpty()
        fragment.updateBettingPadding(binding)
    }
}
