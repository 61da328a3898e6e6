package com.jalrelix.matchcenter.playbyplay.ui

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalrelix.matchcenter.playbyplay.ui.databinding.MatchCenterPlayByPlayFragmentBinding

class MatchCenterPlayByPlayFragmentOnViewCreatedClosure1x6 internal constructor(
    private val binding: MatchCenterPlayByPlayFragmentBinding,
    private val allPlaysLayoutManager: LinearLayoutManager,
    private val viewModel: MatchCenterPlayByPlayViewModel,
    private val scoringPlaysLayoutManager: LinearLayoutManager
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        if (binding.allPlays.root.visibility != View.INVISIBLE) {
            val firstVisibleItemPos = allPlaysLayoutManager.findFirstVisibleItemPosition()
            val indexToDisplay = viewModel.getScoringPlaysPosition(firstVisibleItemPos)
            scoringPlaysLayoutManager.scrollToPositionWithOffset(indexToDisplay, 0)
        }
    }
}
