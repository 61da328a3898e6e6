/*
 * Renders one roster stat row in a RecyclerView. The cell wraps a TeamRoasterStatUi, reuses the
 * binding kept on the holder or creates one, and writes points, assists, rebounds and field-goal
 * percentage as formatted text.
 */
package com.jalrelix.teams.ui.models.roaster

import androidx.recyclerview.widget.RecyclerView
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.decoration.ItemDecoration
import com.jalrelix.compositeadapter.utils.setViewBinding
import com.jalrelix.nbl.ui.cell.ViewBindingCell
import com.jalrelix.teams.ui.R
import com.jalrelix.teams.ui.databinding.TeamRoasterStatsItemBinding

data class TeamRoasterStatCell(
    override val data: TeamRoasterStatUi,
    override val decoration: ItemDecoration<out Cell<out Any?>>?
): ViewBindingCell<TeamRoasterStatUi> {

    override val layoutId: Int = R.layout.team_roaster_stats_item
    /**
     * The id comes from the field-goal value alone, so two rows with equal percentages get the
     * same id.
     */
    override val uniqueId: String = data.data.fieldGoalPercentage.toString()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cached binding is read from the item view's tag; on a miss it binds the view and
        // stores the binding through setViewBinding.
        val binding = holder.itemView.getTag(com.jalrelix.compositeadapter.R.id.composite_adapter_viewbinding_tag) as TeamRoasterStatsItemBinding?
            ?: TeamRoasterStatsItemBinding.bind(holder.itemView).also {
                holder.setViewBinding(it)
            }
        // Values given as a fraction are shown as percents
        val multiplyFactor = if (data.data.fieldGoalPercentage <= 1) 100 else 1

        binding.apply {
            points.text = "%.1f".format(data.data.points)
            assists.text = "%.1f".format(data.data.assist)
            reb.text = "%.1f".format(data.data.rebounds)
            // For example, 0.456 is at most 1, so it is multiplied by 100 to give 45.6 and printed
            // as "46"; 1.0 also counts as a fraction and shows "100".
            fg.text = "%.0f".format(data.data.fieldGoalPercentage * multiplyFactor)
        }
    }
}
