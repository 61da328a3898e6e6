/*
 * Fills a roster season-average row from TeamRoasterSeasonAverageUi each time a RecyclerView
 * holder is bound. The row's binding is taken from the item view's tag, or created and registered
 * with setViewBinding the first time. The attempt columns are then hidden and each remaining stat
 * view is filled from data.data.
 */
package com.jalrelix.ui.models

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.decoration.ItemDecoration
import com.jalrelix.compositeadapter.utils.setViewBinding
import com.jalrelix.nbl.ui.cell.ViewBindingCell
import com.jalrelix.nbl.ui.extensions.setRoundedDouble
import com.jalrelix.teams.ui.R
import com.jalrelix.teams.ui.databinding.TeamRoasterSeasonStatItemBinding
import com.jalrelix.teams.ui.models.roaster.TeamRoasterSeasonAverageUi

data class NblOneTeamsPlayerSeasonAverageCell(
    override val data: TeamRoasterSeasonAverageUi,
    override val decoration: ItemDecoration<out Cell<*>>?
) : ViewBindingCell<TeamRoasterSeasonAverageUi> {

    override val layoutId: Int = R.layout.team_roaster_season_stat_item
    /**
     * This is the same for every instance, since it is derived only from the layout id.
     */
    override val uniqueId: String = layoutId.toString()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The nullable cast yields null when no binding is stored on the tag yet, and that case
        // triggers the bind below.
        var binding = holder.itemView.getTag(com.jalrelix.compositeadapter.R.id.composite_adapter_viewbinding_tag) as TeamRoasterSeasonStatItemBinding?
        if (binding == null) {
            binding = TeamRoasterSeasonStatItemBinding.bind(holder.itemView)
            holder.setViewBinding(binding)
        }

        with(binding) {
            // The attempt columns are hidden again on every bind, so only the other stat columns
            // show.
            fga.isVisible = false
            twoPA.isVisible = false
            threePA.isVisible = false
            freeAttempt.isVisible = false

            // Games, minutes and the points difference are assigned as given, while every other
            // stat goes through setRoundedDouble.
            games.text = data.data.games
            minutes.text = data.data.minutes
            points.setRoundedDouble(data.data.points)
            rebounds.setRoundedDouble(data.data.rebounds)
            assists.setRoundedDouble(data.data.assists)
            steals.setRoundedDouble(data.data.steals)
            blocks.setRoundedDouble(data.data.blocks)
            fg.setRoundedDouble(data.data.fieldsGoals)
            twoP.setRoundedDouble(data.data.twoPointers)
            threeP.setRoundedDouble(data.data.threePointers)
            free.setRoundedDouble(data.data.freeThrows)
            oreb.setRoundedDouble(data.data.reboundsOffensive)
            dreb.setRoundedDouble(data.data.reboundsDefensive)
            tov.setRoundedDouble(data.data.turnovers)
            diff.text = data.data.pointsDiff
        }
    }
}
