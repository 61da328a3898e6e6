/*
 * Binds one bottom menu item into a RecyclerView row, showing its icon and label and reflecting
 * its selection on both the row and the label's text style.
 */
package com.jalrelix.bottommenu.ui.entity

import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.jalrelix.bottommenu.ui.R
import com.jalrelix.bottommenu.ui.databinding.BottomMenuCellBinding
import com.jalrelix.compositeadapter.cell.ClickItem
import com.jalrelix.compositeadapter.utils.setViewBinding
import com.jalrelix.nbl.ui.cell.ViewBindingCell

data class BottomMenuCell<TYPE : BottomMenuUI.Type>(
    override val data: BottomMenuUI<TYPE>,
    override val onClickListener: (ClickItem<BottomMenuUI<TYPE>>) -> Unit
) : ViewBindingCell<BottomMenuUI<TYPE>> {

    /**
     * The id comes from the type name alone, so a change in text or selection keeps the same id.
     */
    override val uniqueId: String = data.type.name

    override val layoutId: Int = R.layout.bottom_menu_cell

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Reuse the binding cached on the item view, or create and cache it on first bind
        val tag = holder.itemView.getTag(com.jalrelix.compositeadapter.R.id.composite_adapter_viewbinding_tag)
        val binding = if (tag == null) {
            BottomMenuCellBinding.bind(holder.itemView).also { holder.setViewBinding(it) }
        } else {
            // The cast assumes the tag under this id holds a BottomMenuCellBinding, and any other
            // object there throws ClassCastException.
            tag as BottomMenuCellBinding
        }

        with(binding) {
            root.isSelected = data.isSelected
            icon.setImageResource(data.iconId)
            text.text = data.text
            // Both branches set a style on every bind, so a recycled row never keeps the selected
            // style of an earlier item.
            TextViewCompat.setTextAppearance(
                text,
                if (data.isSelected) R.style.TextAppearance_BottomMenu_Selected
                else R.style.TextAppearance_BottomMenu_Unselected
            )
        }
    }
}
