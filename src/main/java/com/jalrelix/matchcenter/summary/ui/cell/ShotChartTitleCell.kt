/*
 * Shows the fixed title row above the shot chart. All of its content comes from the layout, so
 * data is Unit and binding does nothing.
 */
package com.jalrelix.matchcenter.summary.ui.cell

import androidx.recyclerview.widget.RecyclerView
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.decoration.ItemDecoration
import com.jalrelix.matchcenter.summary.ui.R
import com.jalrelix.nbl.ui.cell.ViewBindingCell

internal data class ShotChartTitleCell(
  override val decoration: ItemDecoration<Cell<*>>?
) : ViewBindingCell<Unit> {

  override val uniqueId = "ShotChartTitleCell"
  override val data = Unit
  override val layoutId = R.layout.shot_chart_title_cell

  /**
   * Left empty because the layout has no data-driven views to update.
   */
  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
  }
}
