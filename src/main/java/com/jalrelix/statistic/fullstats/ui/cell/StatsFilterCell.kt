/*
 * Shows one statistic type as a row in a filter list: the item's title goes into the name text,
 * the selection mark is visible only when the item is selected, and the name switches between bold
 * and regular styles to match. The view binding is cached on the item view's tag, so a recycled
 * row reuses it.
 */
package com.jalrelix.statistic.fullstats.ui.cell

import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.jalrelix.compositeadapter.cell.ClickItem
import com.jalrelix.compositeadapter.utils.setViewBinding
import com.jalrelix.nbl.ui.cell.ViewBindingCell
import com.jalrelix.statistic.fullstats.ui.R
import com.jalrelix.statistic.fullstats.ui.databinding.StatsFilterCellBinding
import com.jalrelix.statistic.fullstats.ui.entity.StatisticTypeUi

class StatsFilterCell(
    override val data: StatisticTypeUi,
    override val onClickListener: ((ClickItem<StatisticTypeUi>) -> Unit)?,
) : ViewBindingCell<StatisticTypeUi> {

    override val layoutId: Int = R.layout.stats_filter_cell

    /**
     * Identity comes only from codeName, so the title or selection state can change while the id
     * stays the same.
     */
    override val uniqueId: String
        get() = data.codeName

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // If the tag holds no binding, the nullable cast gives null, so the view is bound once and
        // the binding is stored with setViewBinding; later binds of the same recycled view read it
        // back from the tag.
        val itemBinding = holder.itemView.getTag(com.jalrelix.compositeadapter.R.id.composite_adapter_viewbinding_tag).let {
            (it as StatsFilterCellBinding?) ?: StatsFilterCellBinding.bind(holder.itemView).also { holder.setViewBinding(it) }
        }

        with(itemBinding) {
            name.text = data.title
            selected.isVisible = data.isSelected

            // Both branches set a style because rows are recycled: if only the selected case were
            // styled, a reused row would stay bold after it stopped being selected.
            if (data.isSelected) {
                TextViewCompat.setTextAppearance(name, R.style.TextStyleStatsTeamTitleBold)
            } else {
                TextViewCompat.setTextAppearance(name, R.style.TextStyleStatsTeamTitle)
            }
        }
    }

}
