/*
 * Shows a string resource as a title row in a list, reusing a view binding stored on the item
 * view.
 */
package com.jalrelix.home.ui.cells

import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.decoration.ItemDecoration
import com.jalrelix.compositeadapter.utils.setViewBinding
import com.jalrelix.home.ui.R
import com.jalrelix.home.ui.databinding.HomeTitleCellBinding
import com.jalrelix.nbl.ui.cell.ViewBindingCell

internal data class HomeTitleCell(
    @StringRes override val data: Int,
    override val decoration: ItemDecoration<out Cell<*>>?
) : ViewBindingCell<Int> {

    /**
     * The resource id doubles as the unique id, so two titles with the same string resource share
     * one identity.
     */
    override val uniqueId: String = data.toString()
    override val layoutId: Int = R.layout.home_title_cell

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The binding is cached on the item view; create and store it on first bind
        val tag = holder.itemView.getTag(com.jalrelix.compositeadapter.R.id.composite_adapter_viewbinding_tag)
        val binding = if (tag == null) {
            HomeTitleCellBinding.bind(holder.itemView).also { holder.setViewBinding(it) }
        } else {
            // Expects any tag stored under this key to be a HomeTitleCellBinding, or the cast
            // throws.
            tag as HomeTitleCellBinding
        }
        binding.text.setText(data)
    }
}
