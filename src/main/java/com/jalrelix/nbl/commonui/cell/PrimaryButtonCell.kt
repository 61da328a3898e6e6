/*
 * A RecyclerView cell that shows a button labelled from the string resource id stored in data. The
 * view binding is cached on the item view's tag and reused on later binds.
 */
package com.jalrelix.nbl.commonui.cell

import androidx.recyclerview.widget.RecyclerView
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.cell.ClickItem
import com.jalrelix.compositeadapter.decoration.ItemDecoration
import com.jalrelix.compositeadapter.utils.setViewBinding
import com.jalrelix.nbl.commonui.R
import com.jalrelix.nbl.commonui.databinding.PrimaryButtonCellBinding
import com.jalrelix.nbl.ui.cell.ViewBindingCell

data class PrimaryButtonCell(
    override val data: Int,
    override val decoration: ItemDecoration<out Cell<*>>?,
    override val onClickListener: ((ClickItem<Int>) -> Unit)?
) : ViewBindingCell<Int> {
    /**
     * uniqueId comes from the resource id, so two cells holding the same resource id report the
     * same uniqueId.
     */
    override val uniqueId: String = data.toString()

    override val layoutId: Int = R.layout.primary_button_cell

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // When the tag already holds a binding, it is reused instead of binding the item view
        // again. When the tag is empty, a new binding is created and handed to setViewBinding.
        var viewBinding = holder.itemView.getTag(com.jalrelix.compositeadapter.R.id.composite_adapter_viewbinding_tag)
        if (viewBinding == null) {
            viewBinding = PrimaryButtonCellBinding.bind(holder.itemView).also {
                holder.setViewBinding(it)
            }
        }
        (viewBinding as PrimaryButtonCellBinding).button.setText(data)
    }

}
