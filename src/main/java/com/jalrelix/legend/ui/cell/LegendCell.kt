/*
 * Shows one legend entry in a RecyclerView: the cell carries a LegendUI pair of string resource
 * ids, writes them into the abbreviation and description views on bind, and identifies itself by
 * the abbreviation id.
 */
package com.jalrelix.legend.ui.cell

import androidx.recyclerview.widget.RecyclerView
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.decoration.ItemDecoration
import com.jalrelix.compositeadapter.utils.setViewBinding
import com.jalrelix.legend.ui.R
import com.jalrelix.legend.ui.databinding.LegendItemCellBinding
import com.jalrelix.legend.ui.entity.LegendUI
import com.jalrelix.nbl.ui.cell.ViewBindingCell

class LegendCell(
    override val data: LegendUI,
    override val decoration: ItemDecoration<out Cell<*>>?
) : ViewBindingCell<LegendUI> {

    /**
     * Built only from the abbreviation resource, so two entries with the same abbreviation but
     * different descriptions get the same id.
     */
    override val uniqueId = data.abbreviationId.toString()

    override val layoutId = R.layout.legend_item_cell

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Reuse the binding cached on the item view, creating and caching it on first bind
        val tag = holder.itemView.getTag(com.jalrelix.compositeadapter.R.id.composite_adapter_viewbinding_tag)
        val binding = if (tag == null) {
            LegendItemCellBinding.bind(holder.itemView).also { holder.setViewBinding(it) }
        } else {
            tag as LegendItemCellBinding
        }
        // Ints passed here are read as string resource ids.
        binding.abbreviation.setText(data.abbreviationId)
        binding.description.setText(data.descriptionId)
    }
}
