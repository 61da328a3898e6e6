/*
 * Binds a row's team column (rank, name and logo) from the same StandingsUI model as
 * StandingsCell. It caches its binding in the item view's tag and reuses it on each bind. It
 * applies the same favourite and accent rule, so both cells for a team get the same background.
 * Click handling comes from the onClickListener passed in.
 */
package com.jalrelix.standings.ui.cells

import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.jalrelix.compositeadapter.cell.ClickItem
import com.jalrelix.compositeadapter.utils.context
import com.jalrelix.compositeadapter.utils.setViewBinding
import com.jalrelix.nbl.ui.cell.ViewBindingCell
import com.jalrelix.nbl.ui.extensions.loadTeamLogo
import com.jalrelix.standings.ui.R
import com.jalrelix.standings.ui.databinding.StandingsTeamCellBinding
import com.jalrelix.standings.ui.models.StandingsUI
import com.jalrelix.compositeadapter.R as CompositeAdapterR

/**
 * This is a plain class, not a data class, so two instances with equal data are not equal under
 * equals.
 */
class StandingsTeamCell(
    override val data: StandingsUI,
    override val onClickListener: (ClickItem<StandingsUI>) -> Unit,
) : ViewBindingCell<StandingsUI> {

    override val layoutId: Int = R.layout.standings_team_cell

    /**
     * Same key as StandingsCell for this team, so uniqueId alone does not tell the two cell types
     * apart.
     */
    override val uniqueId: String = data.teamId

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Reuses the binding cached in the item view's tag, or creates and caches a new one.
        val binding = holder.itemView.getTag(CompositeAdapterR.id.composite_adapter_viewbinding_tag) as StandingsTeamCellBinding?
            ?: StandingsTeamCellBinding.bind(holder.itemView)
                .also { holder.setViewBinding(it) }
        val context = holder.context

        // A favourite without an accentColor falls back to the transparent colour.
        @ColorInt val backgroundColor =
            if (data.isFavorite && data.accentColor != null) data.accentColor!! else ContextCompat.getColor(
                context,
                R.color.nbl_transparent,
            )

        binding.apply {
            teamRank.text = data.rank
            teamName.text = data.teamName
            teamLogo.loadTeamLogo(data.teamLogo, radius = 20f)
            container.setBackgroundColor(backgroundColor)
            // This matches the background condition above.
            container.isSelected = data.isFavorite && data.accentColor != null
        }
    }
}
