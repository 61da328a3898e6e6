/*
 * Shows a fixed no-data layout for a CommonErrorEntity in a RecyclerView and holds an optional
 * click listener for it. On the first bind of an item view, it creates the view binding and stores
 * it on the holder. Later binds reuse that stored binding and change nothing.
 */
package com.jalrelix.matchcenter.base.ui.cell

import androidx.recyclerview.widget.RecyclerView
import com.jalrelix.compositeadapter.cell.ClickItem
import com.jalrelix.compositeadapter.utils.setViewBinding
import com.jalrelix.matchcenter.base.ui.R
import com.jalrelix.matchcenter.base.ui.databinding.MatchCenterNoDataCellBinding
import com.jalrelix.nbl.core.entity.CommonErrorEntity
import com.jalrelix.nbl.ui.cell.ViewBindingCell

public class MatchCenterNoDataCell(
    override val data: CommonErrorEntity,
    override val onClickListener: ((ClickItem<CommonErrorEntity>) -> Unit)?
) : ViewBindingCell<CommonErrorEntity> {

    /**
     * The id is built from the error text alone, so two entities with the same text get the same
     * id.
     */
    override val uniqueId: String = data.text
    override val layoutId: Int = R.layout.match_center_no_data_cell

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A null tag means this item view has not yet been given a binding.
        when (val binding = holder.itemView.getTag(com.jalrelix.compositeadapter.R.id.composite_adapter_viewbinding_tag)) {
            null -> {
                val viewBinding: MatchCenterNoDataCellBinding = MatchCenterNoDataCellBinding.bind(holder.itemView)
                holder.setViewBinding(viewBinding)
            }
            else -> with(binding as MatchCenterNoDataCellBinding) {
                // The layout has no data-dependent views to update.
            }
        }
    }
}
