/*
 * Shows a player's full statistics block as a single RecyclerView cell for the composite adapter.
 * Column header captions and the wider team column are set once, when the holder is created. Each
 * bind then pushes the stats data and routes the legend click and the type switch to the two
 * callbacks passed in. Both steps reach the views through bind, which reuses the binding stored on
 * the view tag or creates and attaches one.
 */
package com.jalrelix.ui.models

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import com.galvimex.kotlin.extensions.dpToPx
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.decoration.ItemDecoration
import com.jalrelix.compositeadapter.utils.setViewBinding
import com.jalrelix.nbl.ui.cell.ViewBindingCell
import com.jalrelix.teams.ui.R
import com.jalrelix.teams.ui.databinding.TeamRoasterFullStatsItemBinding
import com.jalrelix.teams.ui.models.roaster.TeamRoasterFullStatsUi

class NblOnePlayerDetailsStatsCell(
    override val data: TeamRoasterFullStatsUi,
    override val decoration: ItemDecoration<out Cell<*>>?,
    private val openStatsLegendListener: () -> Unit,
    private val statTypeCheckedListener: (Boolean) -> Unit
) : ViewBindingCell<TeamRoasterFullStatsUi> {

    override val layoutId: Int = R.layout.team_roaster_full_stats_item

    /**
     * The id comes from the layout id alone, so every instance of this cell reports the same id.
     */
    override val uniqueId: String = layoutId.toString()

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // This runs once per created holder rather than on each bind.
        return super.onCreateViewHolder(inflater, parent, viewType).also {
            bind(it) {
                statsView.binding.year.setText("№")
                statsView.binding.team.updateLayoutParams {
                    width = inflater.context.dpToPx(120f).toInt()
                }
                statsView.binding.team.setText(R.string.player_stats_date)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bind(holder) {
            statsView.stats = data
            // The listeners are replaced on each bind, so they call this cell's callbacks and not
            // those of a cell that used the holder earlier.
            statsView.binding.legend.setOnClickListener { openStatsLegendListener.invoke() }
            statsView.binding.switchType.setOnCheckedChangeListener { _, isChecked ->
                statTypeCheckedListener.invoke(isChecked)
            }
        }
    }

    private fun bind(holder: RecyclerView.ViewHolder, delegate: TeamRoasterFullStatsItemBinding.() -> Unit) {
        // Looks for a binding cached on the item view's tag. If none is found, it binds the view
        // and hands the binding to setViewBinding before running delegate on it.
        var binding = holder.itemView.getTag(com.jalrelix.compositeadapter.R.id.composite_adapter_viewbinding_tag) as TeamRoasterFullStatsItemBinding?
        if (binding == null) {
            binding = TeamRoasterFullStatsItemBinding.bind(holder.itemView)
            holder.setViewBinding(binding)
        }
        binding.delegate()
    }
}
