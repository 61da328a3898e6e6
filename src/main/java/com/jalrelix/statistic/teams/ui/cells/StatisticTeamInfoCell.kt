/*
 * Binds a team's rank, name and logo from a StatisticTeamUi into a RecyclerView row, reusing the
 * view binding cached on the row or creating it on first bind. The row is identified by teamId.
 */
package com.jalrelix.statistic.teams.ui.cells

import androidx.recyclerview.widget.RecyclerView
import com.jalrelix.compositeadapter.cell.ClickItem
import com.jalrelix.compositeadapter.utils.setViewBinding
import com.jalrelix.nbl.ui.cell.ViewBindingCell
import com.jalrelix.nbl.ui.extensions.loadTeamLogo
import com.jalrelix.statistic.teams.ui.R
import com.jalrelix.statistic.teams.ui.databinding.StatisticTeamInfoItemCellBinding
import com.jalrelix.statistic.teams.ui.entity.StatisticTeamUi

public class StatisticTeamInfoCell(
    override val data: StatisticTeamUi,
    override val onClickListener: (ClickItem<StatisticTeamUi>) -> Unit
) : ViewBindingCell<StatisticTeamUi> {

    override val layoutId: Int = R.layout.statistic_team_info_item_cell
    override val uniqueId: String
        get() = data.teamId

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Reuse the binding cached on the item view, or create and cache it on first bind
        val tag = holder.itemView.getTag(com.jalrelix.compositeadapter.R.id.composite_adapter_viewbinding_tag)
        val binding = if (tag == null) {
            StatisticTeamInfoItemCellBinding.bind(holder.itemView).also { holder.setViewBinding(it) }
        } else {
            // This cast throws ClassCastException if the tag holds another binding type, so this
            // tag must carry only a StatisticTeamInfoItemCellBinding for rows of this layout.
            tag as StatisticTeamInfoItemCellBinding
        }
        binding.teamRank.text = data.rank
        binding.teamName.text = data.teamName
        binding.teamLogo.loadTeamLogo(data.teamLogo)
    }
}
