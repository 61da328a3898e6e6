/*
 * Shows one season choice in a statistics filter list, binding its name and marking the selected
 * season with a visible indicator and a bold title style.
 */
package com.jalrelix.statistic.fullstats.ui.cell

import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.jalrelix.compositeadapter.cell.ClickItem
import com.jalrelix.compositeadapter.utils.setViewBinding
import com.jalrelix.nbl.ui.cell.ViewBindingCell
import com.jalrelix.statistic.fullstats.ui.R
import com.jalrelix.statistic.fullstats.ui.databinding.StatsSeasonCellBinding
import com.jalrelix.statistic.fullstats.ui.entity.SeasonUI

internal class StatisticFilterSeasonCell(
    override val data: SeasonUI,
    override val onClickListener: ((ClickItem<SeasonUI>) -> Unit)?
) : ViewBindingCell<SeasonUI> {

    override val layoutId: Int = R.layout.stats_season_cell
    override val uniqueId: String
        get() = data.competitonId ?: data.seasonName ?: data.toString()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val tag = holder.itemView.getTag(com.jalrelix.compositeadapter.R.id.composite_adapter_viewbinding_tag)
        val binding = if (tag == null) {
            StatsSeasonCellBinding.bind(holder.itemView).also {
                holder.setViewBinding(it)
            }
        } else {
            tag as StatsSeasonCellBinding
        }

        binding.name.text = data.seasonName
        binding.selected.isVisible = data.isSelected

        // Both branches set a style because a recycled view keeps its last text appearance;
        // without the else branch a deselected row would stay bold.
        if (data.isSelected) {
            TextViewCompat.setTextAppearance(binding.name, R.style.TextStyleStatsTeamTitleBold)
        } else {
            TextViewCompat.setTextAppearance(binding.name, R.style.TextStyleStatsTeamTitle)
        }
    }
}
