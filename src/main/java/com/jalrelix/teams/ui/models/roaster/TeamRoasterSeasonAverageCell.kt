/*
 * Binds one season-average row of the roster stats table. Like the full-stats cell, it reuses the
 * view binding cached on the holder's tag or creates and stores one on first bind. It then hides
 * four attempt columns and fills the remaining views from the nested data.data. Games, minutes and
 * pointsDiff are assigned as text unchanged. Averages go through setRoundedDouble, and shooting
 * splits go through setRoundedDoublePercentage.
 */
package com.jalrelix.teams.ui.models.roaster

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.decoration.ItemDecoration
import com.jalrelix.compositeadapter.utils.setViewBinding
import com.jalrelix.nbl.ui.cell.ViewBindingCell
import com.jalrelix.nbl.ui.extensions.setRoundedDouble
import com.jalrelix.nbl.ui.extensions.setRoundedDoublePercentage
import com.jalrelix.teams.ui.R
import com.jalrelix.teams.ui.databinding.TeamRoasterSeasonStatItemBinding

data class TeamRoasterSeasonAverageCell(
    override val data: TeamRoasterSeasonAverageUi,
    override val decoration: ItemDecoration<out Cell<*>>?,
) : ViewBindingCell<TeamRoasterSeasonAverageUi> {

    override val layoutId: Int = R.layout.team_roaster_season_stat_item

    /**
     * Derived from the layout alone, so all instances of this cell share one id.
     */
    override val uniqueId: String = layoutId.toString()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // If the tag is empty, a new binding is made and cached. Otherwise the cached one is cast
        // back, which requires it to come from this layout.
        val binding = if (holder.itemView.getTag(com.jalrelix.compositeadapter.R.id.composite_adapter_viewbinding_tag) == null) {
            TeamRoasterSeasonStatItemBinding.bind(holder.itemView).also { holder.setViewBinding(it) }
        } else {
            holder.itemView.getTag(com.jalrelix.compositeadapter.R.id.composite_adapter_viewbinding_tag) as TeamRoasterSeasonStatItemBinding
        }

        with(binding) {
            // The four attempt columns are set to GONE on every bind, so a recycled row never
            // shows them while holding this cell.
            fga.visibility = View.GONE
            twoPA.visibility = View.GONE
            threePA.visibility = View.GONE
            freeAttempt.visibility = View.GONE
            // These values are set as text directly, without any rounding step.
            games.text = data.data.games
            minutes.text = data.data.minutes
            points.setRoundedDouble(data.data.points)
            rebounds.setRoundedDouble(data.data.rebounds)
            assists.setRoundedDouble(data.data.assists)
            steals.setRoundedDouble(data.data.steals)
            blocks.setRoundedDouble(data.data.blocks)

            // The four shooting splits are shown as percentages rather than plain rounded numbers.
            fg.setRoundedDoublePercentage(data.data.fieldsGoals)
            twoP.setRoundedDoublePercentage(data.data.twoPointers)
            threeP.setRoundedDoublePercentage(data.data.threePointers)
            free.setRoundedDoublePercentage(data.data.freeThrows)

            oreb.setRoundedDouble(data.data.reboundsOffensive)
            dreb.setRoundedDouble(data.data.reboundsDefensive)
            tov.setRoundedDouble(data.data.turnovers)
            // The point differential, like games and minutes, is shown exactly as supplied.
            diff.text = data.data.pointsDiff
        }

    }
}
