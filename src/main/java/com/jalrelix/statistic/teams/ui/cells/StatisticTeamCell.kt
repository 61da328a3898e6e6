/*
 * Fills one RecyclerView row with a team's statistics from a StatisticTeamUi. On each bind it
 * reuses or creates the row's view binding, then copies ten plain stat strings and nine optional
 * shooting stats into their text views. Each optional stat also sets its view's visibility, so a
 * missing value hides that view.
 */
package com.jalrelix.statistic.teams.ui.cells

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.jalrelix.compositeadapter.utils.setViewBinding
import com.jalrelix.nbl.ui.cell.ViewBindingCell
import com.jalrelix.statistic.teams.ui.R
import com.jalrelix.statistic.teams.ui.databinding.StatisticTeamItemCellBinding
import com.jalrelix.statistic.teams.ui.entity.StatisticTeamUi

public class StatisticTeamCell(
    override val data: StatisticTeamUi
) : ViewBindingCell<StatisticTeamUi> {

    override val layoutId: Int = R.layout.statistic_team_item_cell
    /**
     * The row's identity is the team id, so two cells for the same team report the same uniqueId.
     */
    override val uniqueId: String
        get() = data.teamId

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Reuse the binding cached on the item view, or create and cache it on first bind
        val tag = holder.itemView.getTag(com.jalrelix.compositeadapter.R.id.composite_adapter_viewbinding_tag)
        val binding = if (tag == null) {
            StatisticTeamItemCellBinding.bind(holder.itemView).also { holder.setViewBinding(it) }
        } else {
            // This cast throws ClassCastException if the tag holds a binding of another type, so
            // rows reaching this cell must carry only a StatisticTeamItemCellBinding under this
            // tag.
            tag as StatisticTeamItemCellBinding
        }
        // These ten values are assigned as they are, and their visibility is never changed here,
        // so they keep whatever visibility the layout gives them.
        binding.games.text = data.gamesPlayed
        binding.points.text = data.points
        binding.rebounds.text = data.rebounds
        binding.assists.text = data.assists
        binding.steals.text = data.steals
        binding.blocks.text = data.blocks
        binding.reboundsOffensive.text = data.reboundsOffensive
        binding.reboundsDefensive.text = data.reboundsDefensive
        binding.turnovers.text = data.turnovers
        binding.foulsPersonal.text = data.foulsPersonal
        // Each optional stat sets its text and visibility from the same wrapper. When the wrapper
        // is null, the text becomes null, which a TextView shows as empty, and the view is hidden.
        // For example, a null threePointersMade leaves that view blank and gone.
        binding.fieldGoalsMade.text = data.fieldGoalsMade?.value
        binding.fieldGoalsMade.isVisible = data.fieldGoalsMade?.isVisible ?: false
        binding.fieldGoalsAttempted.text = data.fieldGoalsAttempted?.value
        binding.fieldGoalsAttempted.isVisible = data.fieldGoalsAttempted?.isVisible ?: false
        binding.fieldGoalsPercentage.text = data.fieldGoalsPercentage?.value
        binding.fieldGoalsPercentage.isVisible = data.fieldGoalsPercentage?.isVisible ?: false
        binding.threePointersMade.text = data.threePointersMade?.value
        binding.threePointersMade.isVisible = data.threePointersMade?.isVisible ?: false
        binding.threePointersAttempted.text = data.threePointersAttempted?.value
        binding.threePointersAttempted.isVisible = data.threePointersAttempted?.isVisible ?: false
        binding.threePointersPercentage.text = data.threePointersPercentage?.value
        binding.threePointersPercentage.isVisible = data.threePointersPercentage?.isVisible ?: false
        binding.freeThrowsMade.text = data.freeThrowsMade?.value
        binding.freeThrowsMade.isVisible = data.freeThrowsMade?.isVisible ?: false
        binding.freeThrowsAttempted.text = data.freeThrowsAttempted?.value
        binding.freeThrowsAttempted.isVisible = data.freeThrowsAttempted?.isVisible ?: false
        binding.freeThrowPercentage.text = data.freeThrowsPercentage?.value
        binding.freeThrowPercentage.isVisible = data.freeThrowsPercentage?.isVisible ?: false
    }
}
