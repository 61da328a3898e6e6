/*
 * A list cell that shows two teams side by side, each with its name and logo, binding the view
 * once and reusing that binding from the item view's tag afterwards.
 */
package com.jalrelix.matchcenter.summary.ui.cell

import androidx.recyclerview.widget.RecyclerView
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.decoration.ItemDecoration
import com.jalrelix.compositeadapter.utils.setViewBinding
import com.jalrelix.matchcenter.summary.ui.R
import com.jalrelix.matchcenter.summary.ui.databinding.TeamsComparisonCellBinding
import com.jalrelix.matchcenter.summary.ui.entity.TeamsComparisonUI
import com.jalrelix.nbl.ui.cell.ViewBindingCell
import com.jalrelix.nbl.ui.extensions.loadTeamLogo

data class TeamsComparisonCell(
            override val data: TeamsComparisonUI,
            override val decoration: ItemDecoration<out Cell<*>>?
) : ViewBindingCell<TeamsComparisonUI> {

    /**
     * A constant id gives every instance the same identity, so all instances count as one item.
     */
    override val uniqueId: String = "TeamsComparisonCell"
    override val layoutId: Int = R.layout.teams_comparison_cell

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Reuse the binding cached on the item view, or create and cache it on first bind
        val tag = holder.itemView.getTag(com.jalrelix.compositeadapter.R.id.composite_adapter_viewbinding_tag)
        val binding = if (tag == null) {
            TeamsComparisonCellBinding.bind(holder.itemView).also { holder.setViewBinding(it) }
        } else {
            // The cast requires the cached tag to hold this binding type; any other binding stored
            // there throws ClassCastException.
            tag as TeamsComparisonCellBinding
        }

        // A null team sets a null name and passes null to loadTeamLogo.
        binding.leftTeamName.text = data.leftTeam?.name
        binding.leftTeamLogo.loadTeamLogo(data.leftTeam?.logo)

        binding.rightTeamName.text = data.rightTeam?.name
        binding.rightTeamLogo.loadTeamLogo(data.rightTeam?.logo)
    }
}
