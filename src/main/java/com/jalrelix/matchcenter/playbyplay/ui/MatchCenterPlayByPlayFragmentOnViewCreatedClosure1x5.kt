package com.jalrelix.matchcenter.playbyplay.ui

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.jalrelix.matchcenter.playbyplay.ui.databinding.MatchCenterPlayByPlayFragmentBinding
import com.jalrelix.matchcenter.playbyplay.ui.entity.PlayByPlayChartItemUI

internal class MatchCenterPlayByPlayFragmentOnViewCreatedClosure1x5(
    private val binding: MatchCenterPlayByPlayFragmentBinding,
    private val allPlaysLayoutManager: LinearLayoutManager,
    private val viewModel: MatchCenterPlayByPlayViewModel,
    private val scoringPlaysLayoutManager: LinearLayoutManager
) : (Int, PlayByPlayChartItemUI) -> Unit {
    override fun invoke(position: Int, playByPlayItem: PlayByPlayChartItemUI) {
        if (binding.allPlays.root.visibility != View.INVISIBLE) {
            allPlaysLayoutManager.scrollToPositionWithOffset(
                viewModel.getAllPlaysPosition(playByPlayItem),
                0
            )
        }
        if (binding.scoringPlays.root.visibility != View.INVISIBLE) {
            scoringPlaysLayoutManager.scrollToPositionWithOffset(position, 0)
        }
    }
}
