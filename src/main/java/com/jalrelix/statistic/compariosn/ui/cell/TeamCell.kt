/*
 * Binds one TeamUI item into a RecyclerView row, showing its name and logo, and switches the title
 * to a bold text style while the item is selected.
 */
package com.jalrelix.statistic.compariosn.ui.cell

import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView

import com.jalrelix.compositeadapter.cell.ClickItem
import com.jalrelix.compositeadapter.utils.setViewBinding
import com.jalrelix.nbl.ui.cell.ViewBindingCell
import com.jalrelix.nbl.ui.extensions.loadTeamLogo
import com.jalrelix.statistic.compariosn.ui.R
import com.jalrelix.statistic.compariosn.ui.databinding.StatisticTeamCellBinding
import com.jalrelix.statistic.compariosn.ui.entity.TeamUI

class TeamCell(
    override val data: TeamUI,
    override val onClickListener: (ClickItem<TeamUI>) -> Unit
) : ViewBindingCell<TeamUI> {

    override val uniqueId: String = data.id

    override val layoutId: Int = R.layout.statistic_team_cell

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The binding is created only on a holder's first bind and passed to setViewBinding; later
        // binds find it under this tag and reuse it instead of binding again.
        val tag = holder.itemView.getTag(com.jalrelix.compositeadapter.R.id.composite_adapter_viewbinding_tag)
        val view = if (tag == null) {
            StatisticTeamCellBinding.bind(holder.itemView).also { holder.setViewBinding(it) }
        } else {
            tag as StatisticTeamCellBinding
        }

        view.title.text = data.name
        view.image.loadTeamLogo(data.logo, radius = 20f)

        // Both branches set a style, so a recycled row never keeps the bold title from a
        // previously selected team.
        if (data.isSelected) {
            TextViewCompat.setTextAppearance(view.title, R.style.TextStyleTeamTitleBold)
        } else {
            TextViewCompat.setTextAppearance(view.title, R.style.TextStyleTeamTitle)
        }
    }
}
