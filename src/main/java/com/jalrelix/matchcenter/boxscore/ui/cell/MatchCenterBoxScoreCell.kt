/*
 * Shows one team's player stats as a single adapter row: a horizontally scrolling nested
 * RecyclerView holding the team's player cells. onCreateViewHolder builds this view tree in code.
 * onBindViewHolder finds the inner list by id and submits data.cells to it. The row's identity is
 * the team id, and every change yields the same payload.
 */
package com.jalrelix.matchcenter.boxscore.ui.cell

import android.widget.HorizontalScrollView
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.matchcenter.boxscore.ui.R
import com.jalrelix.matchcenter.boxscore.ui.entity.MatchCenterBoxScoreUI
import com.jalrelix.nbl.ui.cell.CellViewHolder
import com.jalrelix.nbl.ui.cell.ViewBindingCell
import com.jalrelix.nbl.ui.utils.initRecyclerView
import com.jalrelix.nbl.ui.utils.submitAdapterData

/**
 * [data] with team name and [Cells][Cell] info about players
 */
data class MatchCenterBoxScoreCell(
    override val data: MatchCenterBoxScoreUI,
) : ViewBindingCell<MatchCenterBoxScoreUI> {
    /**
     * Builds the views in code, with a HorizontalScrollView wrapping the inner RecyclerView.
     */
    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder =
        CellViewHolder(
            HorizontalScrollView(inflater.context).apply {
                // When the table is narrower than the screen, this stretches it to the full width.
                isFillViewport = true
                layoutParams = RecyclerView.LayoutParams(MATCH_PARENT, MATCH_PARENT)
                addView(
                    RecyclerView(inflater.context).apply {
                        // This id must match the findViewById lookup in onBindViewHolder.
                        id = R.id.recyclerView
                        // A wrap-content width lets the table grow wider than the screen, which
                        // gives the scroll view something to scroll.
                        layoutParams = RecyclerView.LayoutParams(WRAP_CONTENT, MATCH_PARENT)
                        initRecyclerView()
                    }
                )
            }
        )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast assumes the holder came from this cell's onCreateViewHolder.
        val recyclerView = (holder as CellViewHolder).itemView.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.submitAdapterData(data.cells)
    }

    /**
     * Returns the same constant whatever newItem is.
     */
    override fun getChangePayload(newItem: Cell<*>): String = "RECYCLER_VIEW"

    @LayoutRes
    override val layoutId: Int = R.layout.match_center_box_score_cell

    /**
     * The team id stays the same when player stats change, so an updated row is matched to the
     * same team.
     */
    override val uniqueId: String = data.team.id
}
