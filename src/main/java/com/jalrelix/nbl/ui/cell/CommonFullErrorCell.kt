/*
 * Shows a full error item in a RecyclerView list: binding puts the error entity's text into the
 * view, and that same text also serves as the item's unique id.
 */
package com.jalrelix.nbl.ui.cell

import androidx.recyclerview.widget.RecyclerView
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.cell.ClickItem
import com.jalrelix.compositeadapter.decoration.ItemDecoration
import com.jalrelix.compositeadapter.utils.getViewBinding
import com.jalrelix.compositeadapter.utils.setViewBinding
import com.jalrelix.nbl.core.entity.CommonErrorEntity
import com.jalrelix.nbl.ui.R
import com.jalrelix.nbl.ui.databinding.CommonFullErrorCellBinding

data class CommonFullErrorCell(
    override val data: CommonErrorEntity,
    override val decoration: ItemDecoration<out Cell<*>>?,
    override val onClickListener: ((item: ClickItem<CommonErrorEntity>) -> Unit)?
) : ViewBindingCell<CommonErrorEntity> {

    /**
     * Two errors with identical text get equal ids.
     */
    override val uniqueId: String = data.text

    override val layoutId = R.layout.common_full_error_cell

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.getViewBinding() ?: holder.setViewBinding(
            CommonFullErrorCellBinding.bind(
                holder.itemView
            )
        )).apply {
            text.text = data.text
        }
    }
}
