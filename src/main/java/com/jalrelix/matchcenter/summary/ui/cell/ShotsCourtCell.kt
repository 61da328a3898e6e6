/*
 * A list cell that draws one team's shot court by passing its whole ShotsCourtUI to the court view
 * on every bind, reusing the view binding cached on the item view after the first bind.
 */
package com.jalrelix.matchcenter.summary.ui.cell

import androidx.recyclerview.widget.RecyclerView
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.decoration.ItemDecoration
import com.jalrelix.compositeadapter.utils.setViewBinding
import com.jalrelix.matchcenter.summary.ui.R
import com.jalrelix.matchcenter.summary.ui.databinding.ShotsCourtCellBinding
import com.jalrelix.matchcenter.summary.ui.entity.ShotsCourtUI
import com.jalrelix.nbl.ui.cell.ViewBindingCell

data class ShotsCourtCell(
            override val data: ShotsCourtUI,
            override val decoration: ItemDecoration<out Cell<*>>?
) : ViewBindingCell<ShotsCourtUI> {

    /**
     * Identity follows the team id, so courts for different teams are told apart.
     */
    override val uniqueId: String = data.team.id
    override val layoutId: Int = R.layout.shots_court_cell

    /**
     * Returns the same payload whatever newItem is, so every change is reported alike.
     */
    override fun getChangePayload(newItem: Cell<*>): Any = "ShotsCourtView"

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Reuse the binding cached on the item view, or create and cache it on first bind
        val tag = holder.itemView.getTag(com.jalrelix.compositeadapter.R.id.composite_adapter_viewbinding_tag)
        val binding = if (tag == null) {
            ShotsCourtCellBinding.bind(holder.itemView).also { holder.setViewBinding(it) }
        } else {
            tag as ShotsCourtCellBinding
        }
        binding.shotsCourt.setData(data)
    }
}
