/*
 * Displays a roster header row with the season and team names as a view-binding cell in a
 * composite adapter list. Its data comes from a header UI model, and each bind writes both names
 * into the header layout.
 */
package com.jalrelix.teams.ui.models.roaster

import androidx.recyclerview.widget.RecyclerView
import com.jalrelix.compositeadapter.R as CompositeAdapterR
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.decoration.ItemDecoration
import com.jalrelix.compositeadapter.utils.setViewBinding
import com.jalrelix.nbl.ui.cell.ViewBindingCell
import com.jalrelix.teams.ui.R
import com.jalrelix.teams.ui.databinding.TeamRoasterSeasonStatHeaderBinding

class TeamRoasterSeasonHeaderCell(
    override val data: TeamRoasterSeasonHeaderUi,
    override val decoration: ItemDecoration<out Cell<*>>?
) : ViewBindingCell<TeamRoasterSeasonHeaderUi> {
    override val layoutId = R.layout.team_roaster_season_stat_header
    /**
     * Built from the season name, so a null name gives the id "null" and headers sharing a season
     * name also share an id.
     */
    override val uniqueId = data.seasonName.toString()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = with(
        // Reuse the binding cached on the view, or bind and cache a new one
        holder.itemView.getTag(CompositeAdapterR.id.composite_adapter_viewbinding_tag)
            as TeamRoasterSeasonStatHeaderBinding?
            ?: TeamRoasterSeasonStatHeaderBinding.bind(holder.itemView).also { holder.setViewBinding(it) }
    ) {
        year.setText(data.seasonName)
        team.setText(data.teamName)
    }
}
