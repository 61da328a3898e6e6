/*
 * Shows one team choice in a statistics filter list: its name, its logo loaded with a placeholder,
 * and the same selected indicator and bold-style switch used for seasons.
 */
package com.jalrelix.statistic.fullstats.ui.cell

import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.jalrelix.compositeadapter.cell.ClickItem
import com.jalrelix.compositeadapter.utils.setViewBinding
import com.jalrelix.nbl.ui.cell.ViewBindingCell
import com.jalrelix.nbl.ui.extensions.loadTeamLogo
import com.jalrelix.statistic.fullstats.ui.R
import com.jalrelix.statistic.fullstats.ui.databinding.StatsTeamCellBinding
import com.jalrelix.statistic.fullstats.ui.entity.TeamUI

internal class StatisticFilterTeamCell(
    override val data: TeamUI,
    override val onClickListener: ((ClickItem<TeamUI>) -> Unit)?
) : ViewBindingCell<TeamUI> {

    override val layoutId: Int = R.layout.stats_team_cell
    override val uniqueId: String
        get() = data.id ?: data.name

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The binding is read from the view tag when present, or created once and registered
        // through setViewBinding.
        val tag = holder.itemView.getTag(com.jalrelix.compositeadapter.R.id.composite_adapter_viewbinding_tag)
        val binding = if (tag == null) {
            StatsTeamCellBinding.bind(holder.itemView).also {
                holder.setViewBinding(it)
            }
        } else {
            tag as StatsTeamCellBinding
        }

        binding.name.text = data.name
        binding.teamLogo.loadTeamLogo(
            data.teamLogo,
            R.drawable.team_placeholder,
            20f
        )
        binding.selected.isVisible = data.isSelected

        // The style is reset on every bind, since a recycled view keeps the appearance of its
        // previous item.
        if (data.isSelected) {
            TextViewCompat.setTextAppearance(binding.name, R.style.TextStyleStatsTeamTitleBold)
        } else {
            TextViewCompat.setTextAppearance(binding.name, R.style.TextStyleStatsTeamTitle)
        }
    }
}
