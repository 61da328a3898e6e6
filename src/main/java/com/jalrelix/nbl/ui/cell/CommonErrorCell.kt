/*
 * Shows a CommonErrorEntity as a list cell that displays its text. The view binding is looked up
 * on the item view's tag, and is only created when that tag is empty.
 */
package com.jalrelix.nbl.ui.cell

import androidx.recyclerview.widget.RecyclerView
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.cell.ClickItem
import com.jalrelix.compositeadapter.decoration.ItemDecoration
import com.jalrelix.compositeadapter.utils.setViewBinding
import com.jalrelix.nbl.core.entity.CommonErrorEntity
import com.jalrelix.nbl.ui.R
import com.jalrelix.nbl.ui.databinding.CommonErrorCellBinding

/**
 * Common error cell.
 *
 * @property data The error.
 * @property decoration The decoration.
 * @property onClickListener The click listener.
 */
data class CommonErrorCell(
    override val data: CommonErrorEntity,
    override val decoration: ItemDecoration<out Cell<*>>?,
    override val onClickListener: ((ClickItem<CommonErrorEntity>) -> Unit)?
) : ViewBindingCell<CommonErrorEntity> {
    /**
     * Two errors with the same text get the same id.
     */
    override val uniqueId = data.text
    override val layoutId = R.layout.common_error_cell

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A cached binding is reused. Without one, the item view is bound and passed to
        // setViewBinding. The cast throws if the tag holds a binding of another type.
        val binding = (holder.itemView.getTag(com.jalrelix.compositeadapter.R.id.composite_adapter_viewbinding_tag) ?: run {
            val binding = CommonErrorCellBinding.bind(holder.itemView)
            holder.setViewBinding(binding)
            binding
        }) as CommonErrorCellBinding

        binding.text.text = data.text
    }
}
