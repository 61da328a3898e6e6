/*
 * Renders one player row of the full statistics list into a recycled RecyclerView item. It reuses
 * or creates the view binding, copies team, rank, name, value and photo into it, and shows or
 * hides the row divider.
 */
package com.jalrelix.statistic.fullstats.ui.cell

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.cell.ClickItem
import com.jalrelix.compositeadapter.decoration.ItemDecoration
import com.jalrelix.compositeadapter.utils.setViewBinding
import com.jalrelix.nbl.ui.cell.ViewBindingCell
import com.jalrelix.nbl.ui.extensions.loadPlayerPhotoCenterCrop
import com.jalrelix.statistic.fullstats.ui.R
import com.jalrelix.statistic.fullstats.ui.databinding.FullstatsPlayerCellBinding
import com.jalrelix.statistic.fullstats.ui.entity.FullStatisticPlayerUi

internal class FullStatisticPlayerCell(
    override val data: FullStatisticPlayerUi,
    override val decoration: ItemDecoration<out Cell<*>>?,
    override val onClickListener: ((ClickItem<FullStatisticPlayerUi>) -> Unit)?
) : ViewBindingCell<FullStatisticPlayerUi> {
    override val layoutId = R.layout.fullstats_player_cell
    /**
     * The row's identity comes straight from data.id, so two players with the same id count as the
     * same item.
     */
    override val uniqueId: String
        get() = data.id

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A binding stored under the adapter's tag is reused; an untagged view gets a new binding,
        // which is handed to setViewBinding. A tag holding another binding type makes the cast
        // below throw.
        val tag = holder.itemView.getTag(com.jalrelix.compositeadapter.R.id.composite_adapter_viewbinding_tag)
        val binding = if (tag == null) {
            FullstatsPlayerCellBinding.bind(holder.itemView).also {
                holder.setViewBinding(it)
            }
        } else {
            tag as FullstatsPlayerCellBinding
        }

        binding.team.text = data.team
        binding.index.text = data.rank
        binding.name.text = data.name
        binding.value.text = data.value
        binding.image.loadPlayerPhotoCenterCrop(
            data.image,
            if (data.isWomen == true) R.drawable.placeholder_women else R.drawable.fullstats_player_placeholder
        )
        // Only an explicit false shows the divider; both true and null hide it.
        binding.divider.isVisible = data.isLast == false
    }
}
