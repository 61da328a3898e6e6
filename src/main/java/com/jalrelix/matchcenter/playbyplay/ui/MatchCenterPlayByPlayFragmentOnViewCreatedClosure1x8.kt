package com.jalrelix.matchcenter.playbyplay.ui

import android.view.View
import androidx.core.view.isVisible
import com.jalrelix.compositeadapter.adapter.CompositeAdapter
import com.jalrelix.matchcenter.playbyplay.ui.databinding.MatchCenterPlayByPlayFragmentBinding
import com.jalrelix.nbl.ui.extensions.loadTeamLogo
import com.jalrelix.nbl.ui.extensions.selectButton

internal class MatchCenterPlayByPlayFragmentOnViewCreatedClosure1x8(
    private val binding: MatchCenterPlayByPlayFragmentBinding,
    private val pages: List<Boolean>,
    private val fragment: MatchCenterPlayByPlayFragment,
    private val allPlaysAdapter: CompositeAdapter,
    private val scoringPlaysAdapter: CompositeAdapter,
    private val black: Int,
    private val warmGrey: Int
) : (MatchCenterPlayByPlayViewModel.State) -> Unit {
    override fun invoke(state: MatchCenterPlayByPlayViewModel.State) {
        binding.homeTeamLogo.loadTeamLogo(state.match?.homeTeam?.logo)
        binding.awayTeamLogo.loadTeamLogo(state.match?.awayTeam?.logo)
        binding.swipeRefreshLayout.isRefreshing = state.isRefreshing
        binding.playByPlayChart.setData(state.chart)
        binding.playByPlayChart.isVisible = state.chart != null
        binding.homeTeamLogo.isVisible = binding.playByPlayChart.isVisible
        binding.awayTeamLogo.isVisible = binding.playByPlayChart.isVisible
        binding.teamsDivider.isVisible = binding.playByPlayChart.isVisible

        binding.buttons.selectButton(state.selectedTabIndex) { view: View, isSelected: Boolean, _: Int ->
            fragment.bindTab(view, isSelected, black, warmGrey)
        }

        val showScoringPlays = !pages[state.selectedTabIndex]
        binding.allPlays.container.visibility =
            if (showScoringPlays) View.INVISIBLE else View.VISIBLE
        binding.scoringPlays.container.visibility =
            if (!showScoringPlays) View.INVISIBLE else View.VISIBLE

        fragment.bindData(
            binding.allPlays,
            binding.allPlays.recyclerView,
            allPlaysAdapter,
            state.allPlaysPage
        )
        fragment.bindData(
            binding.scoringPlays,
            binding.scoringPlays.recyclerView,
            scoringPlaysAdapter,
            state.scoringPlaysPage
        )
    }
}
