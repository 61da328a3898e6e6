/*
 * Wraps one MatchUI as a RecyclerView item using the match_cell layout and keyed by the match id.
 * On bind it reuses or creates a MatchCellBinding cached on the item view, then passes the data to
 * MatchView.
 */
package com.jalrelix.match.ui.cell

import androidx.recyclerview.widget.RecyclerView
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.cell.ClickItem
import com.jalrelix.compositeadapter.decoration.ItemDecoration
import com.jalrelix.compositeadapter.utils.setViewBinding
import com.jalrelix.match.ui.R
import com.jalrelix.match.ui.databinding.MatchCellBinding
import com.jalrelix.match.ui.entity.MatchUI
import com.jalrelix.match.ui.view.MatchView
import com.jalrelix.nbl.ui.cell.ViewBindingCell

data class MatchCell(
    override val data: MatchUI,
    override val decoration: ItemDecoration<out Cell<*>>?,
    override val onClickListener: ((ClickItem<MatchUI>) -> Unit)?
) : ViewBindingCell<MatchUI> {

    /**
     * Taken from the match, so cells built from different MatchUI values for the same match get
     * the same id.
     */
    override val uniqueId: String = data.match.id

    override val layoutId: Int = R.layout.match_cell

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Reuse the binding cached on the item view, or bind and cache it on first use
        val binding: MatchCellBinding = holder.itemView.getTag(
            com.jalrelix.compositeadapter.R.id.composite_adapter_viewbinding_tag
        ) as MatchCellBinding? ?: holder.itemView.run {
            MatchCellBinding.bind(this).apply { holder.setViewBinding(this) }
        }
        binding.matchView.setData(data)
    }

    companion object {
        /**
         * Holds the same value as MatchView.CARD_PADDING, so cell padding follows the card's
         * padding.
         */
        val CELL_PADDING = MatchView.CARD_PADDING
    }
}
