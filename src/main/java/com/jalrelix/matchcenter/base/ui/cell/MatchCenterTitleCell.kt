/*
 * Shows a title in a RecyclerView, where the cell's data is a string resource id. The cell can
 * also carry an optional item decoration. On the first bind of an item view, it creates the view
 * binding, stores it on the holder, and sets the title through setup. Later binds reuse the stored
 * binding and set the title again, so a recycled view always shows this cell's text.
 */
package com.jalrelix.matchcenter.base.ui.cell

import androidx.recyclerview.widget.RecyclerView
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.decoration.ItemDecoration
import com.jalrelix.compositeadapter.utils.setViewBinding
import com.jalrelix.matchcenter.base.ui.R
import com.jalrelix.matchcenter.base.ui.databinding.MatchCenterTitleCellBinding
import com.jalrelix.nbl.ui.cell.ViewBindingCell

public data class MatchCenterTitleCell(
    override val data: Int,
    override val decoration: ItemDecoration<out Cell<*>>?
) : ViewBindingCell<Int> {

    /**
     * Cells that hold the same resource id get the same unique id.
     */
    override val uniqueId: String = data.toString()
    override val layoutId: Int = R.layout.match_center_title_cell

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val binding = holder.itemView.getTag(com.jalrelix.compositeadapter.R.id.composite_adapter_viewbinding_tag)) {
            null -> {
                val viewBinding: MatchCenterTitleCellBinding = MatchCenterTitleCellBinding.bind(holder.itemView)
                holder.setViewBinding(viewBinding)
                viewBinding.setup()
            }
            else -> with(binding as MatchCenterTitleCellBinding) {
                title.setText(data)
            }
        }
    }

    private fun MatchCenterTitleCellBinding.setup() {
        title.setText(data)
    }
}
