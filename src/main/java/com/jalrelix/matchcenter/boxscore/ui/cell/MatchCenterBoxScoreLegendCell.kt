/*
 * Binds a box score legend row whose data is its click listener. Each bind reuses the view binding
 * cached on the item view and then attaches that listener to the root.
 */
package com.jalrelix.matchcenter.boxscore.ui.cell

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.decoration.ItemDecoration
import com.jalrelix.compositeadapter.utils.setViewBinding
import com.jalrelix.matchcenter.boxscore.ui.R
import com.jalrelix.matchcenter.boxscore.ui.databinding.MatchCenterBoxScoreLegendCellBinding
import com.jalrelix.nbl.ui.cell.ViewBindingCell

data class MatchCenterBoxScoreLegendCell(
    override val data: View.OnClickListener,
    override val decoration: ItemDecoration<out Cell<*>>?
) : ViewBindingCell<View.OnClickListener> {
    override val uniqueId: String = "MatchCenterBoxScoreLegendCell"
    override val layoutId: Int = R.layout.match_center_box_score_legend_cell

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Reuse the binding cached on the item view, or create and cache it on first bind
        val tag = holder.itemView.getTag(com.jalrelix.compositeadapter.R.id.composite_adapter_viewbinding_tag)
        val binding = if (tag == null) {
            MatchCenterBoxScoreLegendCellBinding.bind(holder.itemView).also { holder.setViewBinding(it) }
        } else {
            // This assumes the cached tag holds this binding type. Any other object stored under
            // that tag id would throw ClassCastException here.
            tag as MatchCenterBoxScoreLegendCellBinding
        }
        // This runs on every bind, so a recycled view gets this cell's listener in place of an
        // earlier one.
        binding.root.setOnClickListener(data)
    }
}
