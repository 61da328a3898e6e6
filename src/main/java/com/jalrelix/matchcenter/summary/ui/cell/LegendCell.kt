/*
 * A list cell whose data is just a click listener, attached to the legend layout's container on
 * every bind. The private bind helper reads a binding cached on the item view or creates one on
 * first use.
 */
package com.jalrelix.matchcenter.summary.ui.cell

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.decoration.ItemDecoration
import com.jalrelix.compositeadapter.utils.setViewBinding
import com.jalrelix.matchcenter.summary.ui.R
import com.jalrelix.matchcenter.summary.ui.databinding.LegendCellBinding
import com.jalrelix.nbl.ui.cell.ViewBindingCell

data class LegendCell(
    override val data: View.OnClickListener,
    override val decoration: ItemDecoration<out Cell<*>>?,
) : ViewBindingCell<View.OnClickListener> {

    override val uniqueId: String = "LegendCell"

    override val layoutId: Int = R.layout.legend_cell

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Setting the listener on each bind means a recycled view carries this cell's listener,
        // not an older one.
        holder.bind { container.setOnClickListener(data) }
    }

    private fun RecyclerView.ViewHolder.bind(delegate: LegendCellBinding.() -> Unit) {
        // On a tag miss the binding is built from itemView and passed to setViewBinding.
        val binding = itemView.getTag(com.jalrelix.compositeadapter.R.id.composite_adapter_viewbinding_tag)
            ?.let { it as LegendCellBinding }
            ?: LegendCellBinding.bind(itemView).also { setViewBinding(it) }
        delegate(binding)
    }
}
