/*
 * Binds one team's standings row into a RecyclerView item through a view binding cached on the
 * item view. The row holds the place with a number postfix, wins, losses and points per game. The
 * no-stats overlay is hidden when the wrapped stats entity exists and shown when it is null.
 */
package com.jalrelix.teams.ui.models

import androidx.core.view.isGone
import androidx.recyclerview.widget.RecyclerView
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.decoration.ItemDecoration
import com.jalrelix.compositeadapter.utils.setViewBinding
import com.jalrelix.nbl.ui.cell.ViewBindingCell
import com.jalrelix.nbl.ui.extensions.setNumberPostfix
import com.jalrelix.teams.ui.R
import com.jalrelix.teams.ui.databinding.TeamStatsItemBinding

data class TeamStatsCell(
    override val data: TeamStatsUi,
    override val decoration: ItemDecoration<out Cell<*>>?,
) : ViewBindingCell<TeamStatsUi> {

    override val layoutId: Int get() = R.layout.team_stats_item

    /**
     * Keyed on the position, so the id is that number as text, or the string "null" when there are
     * no stats.
     */
    override val uniqueId: String get() = data.teamStatsEntity?.position.toString()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Reuse the binding cached on the item view, or create and cache it
        val binding: TeamStatsItemBinding = holder.itemView
            .getTag(com.jalrelix.compositeadapter.R.id.composite_adapter_viewbinding_tag) as TeamStatsItemBinding?
            ?: TeamStatsItemBinding
                .bind(holder.itemView).also(holder::setViewBinding)

        val statsEntity = data.teamStatsEntity
        binding.noStatsOverlay.isGone = statsEntity != null
        binding.place.setText(statsEntity?.position)
        binding.suffix.setNumberPostfix(statsEntity?.position)
        binding.wins.setText(statsEntity?.won)
        binding.losses.setText(statsEntity?.lost)
        // Shown with one decimal place, with a missing ppg shown as 0.0; for example, 12.34
        // becomes "12.3".
        binding.score.setText("%.1f".format(statsEntity?.ppg ?: 0.0))
    }
}
