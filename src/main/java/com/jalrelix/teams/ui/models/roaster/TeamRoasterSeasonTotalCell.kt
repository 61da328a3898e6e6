/*
 * Displays a row of season-total stats as a view-binding cell in a composite adapter list. On each
 * bind it makes the attempt columns visible, then copies each stat field of the wrapped total
 * entity into its matching view in the stat item layout.
 */
package com.jalrelix.teams.ui.models.roaster

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.jalrelix.compositeadapter.R as CompositeAdapterR
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.decoration.ItemDecoration
import com.jalrelix.compositeadapter.utils.setViewBinding
import com.jalrelix.nbl.ui.cell.ViewBindingCell
import com.jalrelix.teams.ui.R
import com.jalrelix.teams.ui.databinding.TeamRoasterSeasonStatItemBinding

data class TeamRoasterSeasonTotalCell(
    override val data: TeamRoasterSeasonTotalUi,
    override val decoration: ItemDecoration<out Cell<*>>?
) : ViewBindingCell<TeamRoasterSeasonTotalUi> {
    override val layoutId: Int = R.layout.team_roaster_season_stat_item
    /**
     * Derived from the layout resource alone, so every total cell gets the same id whatever its
     * data.
     */
    override val uniqueId: String = layoutId.toString()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = with(
        // Reuse the binding cached on the view, or bind and cache a new one
        holder.itemView.getTag(CompositeAdapterR.id.composite_adapter_viewbinding_tag)
            as TeamRoasterSeasonStatItemBinding?
            ?: TeamRoasterSeasonStatItemBinding.bind(holder.itemView).also { holder.setViewBinding(it) }
    ) {
        // Item views are recycled across binds of this layout, so the attempt columns are shown
        // explicitly here in case an earlier bind left them hidden.
        fga.visibility = View.VISIBLE
        twoPA.visibility = View.VISIBLE
        threePA.visibility = View.VISIBLE
        freeAttempt.visibility = View.VISIBLE
        // Stats are copied as-is from the entity, with no formatting or calculation here.
        games.text = data.data.games
        minutes.text = data.data.minutes
        points.text = data.data.points
        rebounds.text = data.data.rebounds
        assists.text = data.data.assists
        steals.text = data.data.steals
        blocks.text = data.data.blocks
        fg.text = data.data.fieldsGoals
        fga.text = data.data.fieldsGoalsAttempt
        twoP.text = data.data.twoPointers
        twoPA.text = data.data.twoPointersAttempt
        threeP.text = data.data.threePointers
        threePA.text = data.data.threePointersAttempt
        free.text = data.data.freeThrows
        freeAttempt.text = data.data.freeThrowsAttempt
        oreb.text = data.data.reboundsOffensive
        dreb.text = data.data.reboundsDefensive
        tov.text = data.data.turnovers
        diff.text = data.data.pointsDiff
    }
}
