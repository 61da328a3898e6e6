/*
 * A list cell that shows one statistic as a row: the left value, the stat's label and the right
 * value. Each side is marked selected when its data flag says it holds the highest value, and the
 * binding is created once per item view and then reused from the view's tag.
 */
package com.jalrelix.matchcenter.summary.ui.cell

import androidx.recyclerview.widget.RecyclerView
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.decoration.ItemDecoration
import com.jalrelix.compositeadapter.utils.setViewBinding
import com.jalrelix.matchcenter.summary.ui.R
import com.jalrelix.matchcenter.summary.ui.databinding.StatsComparisonCellBinding
import com.jalrelix.matchcenter.summary.ui.entity.StatsComparisonUI
import com.jalrelix.nbl.ui.cell.ViewBindingCell

data class StatsComparisonCell(
            override val data: StatsComparisonUI,
            override val decoration: ItemDecoration<out Cell<*>>?
) : ViewBindingCell<StatsComparisonUI> {

    /**
     * statId also serves as the label passed to stat.setText, so rows are keyed by the statistic
     * they show.
     */
    override val uniqueId: String = data.statId.toString()
    override val layoutId: Int = R.layout.stats_comparison_cell

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Reuse the binding cached on the item view, or create and cache it on first bind
        val tag = holder.itemView.getTag(com.jalrelix.compositeadapter.R.id.composite_adapter_viewbinding_tag)
        val binding = if (tag == null) {
            StatsComparisonCellBinding.bind(holder.itemView).also { holder.setViewBinding(it) }
        } else {
            tag as StatsComparisonCellBinding
        }
        // Each side reads its own flag, so both, one or neither side can be selected.
        binding.leftStat.isSelected = data.isLeftStatHighest
        binding.leftStat.text = data.leftStatValue
        binding.stat.setText(data.statId)
        binding.rightStat.isSelected = data.isRightStatHighest
        binding.rightStat.text = data.rightStatValue
    }
}
