/*
 * Displays one season as a list row. The season's name goes into a view binding that is created on
 * the first bind and reused on later binds. The row's identity in the composite adapter comes from
 * the season's competition.
 */
package com.jalrelix.statistic.ui.cell

import androidx.recyclerview.widget.RecyclerView
import com.jalrelix.compositeadapter.cell.ClickItem
import com.jalrelix.compositeadapter.utils.setViewBinding
import com.jalrelix.nbl.ui.cell.ViewBindingCell
import com.jalrelix.statistic.core.entity.SeasonEntity
import com.jalrelix.statistic.ui.R
import com.jalrelix.statistic.ui.databinding.StatisticSeasonItemCellBinding

internal class StatisticSeasonCell(
    override val data: SeasonEntity, override val onClickListener: ((ClickItem<SeasonEntity>) -> Unit)?
) : ViewBindingCell<SeasonEntity> {
    /**
     * Two seasons with the same competition get the same id, so the adapter treats them as the
     * same item.
     */
    override val uniqueId: String = data.competition
    override val layoutId: Int = R.layout.statistic_season_item_cell

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // If the item view has no binding stored under the adapter's tag, the view is bound here
        // and passed to setViewBinding, and that binding is used for this bind.
        val binding = holder.itemView.getTag(com.jalrelix.compositeadapter.R.id.composite_adapter_viewbinding_tag) as StatisticSeasonItemCellBinding? ?: run {
            val cellBinding = StatisticSeasonItemCellBinding.bind(holder.itemView)
            holder.setViewBinding(cellBinding)
            cellBinding
        }
        binding.name.text = data.seasonName
    }
}
