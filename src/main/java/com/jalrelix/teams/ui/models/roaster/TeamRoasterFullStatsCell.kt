/*
 * Binds the full-stats roster item. It first reuses or creates a view binding that is cached on
 * the holder's tag. It then gives the whole TeamRoasterFullStatsUi to statsView and forwards
 * legend clicks and switch toggles to the two lambdas passed into the cell.
 */
package com.jalrelix.teams.ui.models.roaster

import androidx.recyclerview.widget.RecyclerView
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.decoration.ItemDecoration
import com.jalrelix.compositeadapter.utils.setViewBinding
import com.jalrelix.nbl.ui.cell.ViewBindingCell
import com.jalrelix.teams.ui.R
import com.jalrelix.teams.ui.databinding.TeamRoasterFullStatsItemBinding

data class TeamRoasterFullStatsCell(
    override val data: TeamRoasterFullStatsUi,
    override val decoration: ItemDecoration<out Cell<*>>?,
    private val openStatsLegendListener: () -> Unit,
    private val statTypeCheckedListener: (isChecked: Boolean) -> Unit

) : ViewBindingCell<TeamRoasterFullStatsUi> {

    override val layoutId: Int = R.layout.team_roaster_full_stats_item

    /**
     * This id comes only from the layout and not from data, so every instance of this cell shares
     * the same uniqueId string.
     */
    override val uniqueId: String = layoutId.toString()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // On the first bind a holder has no tag, so bind() runs and setViewBinding stores the
        // result. On later binds the cast reads it back, which needs that tag to hold a binding
        // made from this layout.
        val binding = if (holder.itemView.getTag(com.jalrelix.compositeadapter.R.id.composite_adapter_viewbinding_tag) == null) {
            TeamRoasterFullStatsItemBinding.bind(holder.itemView).also { holder.setViewBinding(it) }
        } else {
            holder.itemView.getTag(com.jalrelix.compositeadapter.R.id.composite_adapter_viewbinding_tag) as TeamRoasterFullStatsItemBinding
        }
        with(binding) {
            statsView.stats = data
            // Both listeners are replaced on every bind, so a recycled view calls this cell's
            // lambdas rather than those of a cell bound earlier.
            statsView.binding.legend.setOnClickListener {
                openStatsLegendListener.invoke()
            }
            // Only the new checked value is passed on; the compound button argument is ignored.
            statsView.binding.switchType.setOnCheckedChangeListener { _, isChecked ->
                statTypeCheckedListener.invoke(isChecked)
            }
        }
    }
}
