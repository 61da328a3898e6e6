package com.jalrelix.matchcenter.playbyplay.ui

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalrelix.matchcenter.playbyplay.ui.databinding.MatchCenterPlayByPlayFragmentBinding

class MatchCenterPlayByPlayFragmentOnViewCreatedClosure1x7 internal constructor(
    private val binding: MatchCenterPlayByPlayFragmentBinding,
    private val scoringPlaysLayoutManager: LinearLayoutManager,
    private val viewModel: MatchCenterPlayByPlayViewModel,
    private val allPlaysLayoutManager: LinearLayoutManager
) :
    RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        val currentScrollPosition = recyclerView.computeVerticalScrollOffset()
        val totalScrollRange = recyclerView.computeVerticalScrollRange()
        binding.playByPlayChart.onScrolledToPercentage(
            currentScrollPosition.toFloat() / totalScrollRange.coerceAtLeast(
                1
            )
        )

        if (binding.scoringPlays.root.visibility != View.INVISIBLE) {
            val firstVisibleItemPos = scoringPlaysLayoutManager.findFirstVisibleItemPosition()
            val indexToDisplay = viewModel.getAllPlaysPosition(firstVisibleItemPos)
            allPlaysLayoutManager.scrollToPositionWithOffset(indexToDisplay, 0)
        }
    }
}
