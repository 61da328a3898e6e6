/*
 * Shows one statistic tab as a cell whose whole view is a nested RecyclerView. The RecyclerView is
 * built in code, not inflated. On each bind, the tab's own list of cells is submitted to that
 * inner list.
 */
package com.jalrelix.statistic.ui.cell

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.nbl.ui.cell.CellViewHolder
import com.jalrelix.nbl.ui.cell.ViewBindingCell
import com.jalrelix.nbl.ui.utils.initRecyclerView
import com.jalrelix.nbl.ui.utils.submitAdapterData
import com.jalrelix.statistic.ui.R
import com.jalrelix.statistic.ui.entity.StatisticTabUI

internal class StatisticTabCell(
    override val data: StatisticTabUI
) : ViewBindingCell<StatisticTabUI> {
    /**
     * The id is the tab's runtime class name, so tabs of the same class share an id. A class
     * without a simple name, such as an anonymous one, yields an empty string.
     */
    override val uniqueId: String = data.tab::class.simpleName ?: ""
    override val layoutId: Int = R.layout.teams_tab_cell

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The view is created here instead of from layoutId. It fills its parent in both
        // directions and gets the shared list setup before it is returned.
        return CellViewHolder(RecyclerView(inflater.context).apply {
            layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.MATCH_PARENT
            )
            initRecyclerView()
        })
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        ((holder as CellViewHolder).itemView as RecyclerView).submitAdapterData(data.cells)
    }

    /**
     * The same payload is returned for every change, whatever newItem is.
     */
    override fun getChangePayload(newItem: Cell<*>) = "RECYCLER_VIEW"
}
