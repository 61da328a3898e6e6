/*
 * Wraps one more-menu item as a list cell that uses the more_menu_cell layout and carries the
 * click callback it was given; on bind it writes the item's name into the text view.
 */
package com.jalrelix.moremenu.ui.entity

import androidx.recyclerview.widget.RecyclerView

import com.jalrelix.compositeadapter.cell.ClickItem
import com.jalrelix.compositeadapter.utils.setViewBinding
import com.jalrelix.moremenu.core.entity.MoreMenuItemEntity
import com.jalrelix.moremenu.ui.R
import com.jalrelix.moremenu.ui.databinding.MoreMenuCellBinding
import com.jalrelix.nbl.ui.cell.ViewBindingCell

public data class MoreMenuCell(
    override val data: MoreMenuItemEntity,
    override val onClickListener: (ClickItem<MoreMenuItemEntity>) -> Unit
) : ViewBindingCell<MoreMenuItemEntity> {

    override val layoutId: Int = R.layout.more_menu_cell

    /**
     * A null name becomes an empty id, so unnamed items share one id, and items with equal names
     * get equal ids.
     */
    override val uniqueId: String = data.name.orEmpty()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Reuse the binding cached on the item view, creating it on first bind
        val tag = holder.itemView.getTag(com.jalrelix.compositeadapter.R.id.composite_adapter_viewbinding_tag)
        val binding: MoreMenuCellBinding
        if (tag == null) {
            binding = MoreMenuCellBinding.bind(holder.itemView)
            // Stored on the view so that later binds of this holder find a non-null tag and take
            // the cast branch instead of binding again.
            holder.setViewBinding(binding)
        } else {
            binding = tag as MoreMenuCellBinding
        }
        with(binding) {
            text.setText(data.name)
        }
    }
}
