/*
 * Binds one player statistics row. The index, name and value strings go straight into their text
 * views, and the isBold flag picks a bold or regular text style for all three at once.
 */
package com.jalrelix.statistic.players.ui.cells

import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.decoration.ItemDecoration
import com.jalrelix.compositeadapter.utils.getViewBinding
import com.jalrelix.nbl.ui.cell.ViewBindingCell
import com.jalrelix.statistic.players.ui.R
import com.jalrelix.statistic.players.ui.databinding.StatisticPlayerItemBinding
import com.jalrelix.statistic.players.ui.entity.PlayerWithStatsUI

class PlayerWithStatsCell(
    override val data: PlayerWithStatsUI,
    override val decoration: ItemDecoration<out Cell<*>>?
) : ViewBindingCell<PlayerWithStatsUI> {

    /**
     * Falls back to the index string when the name is null, so a row with no name and index "7"
     * gets the id "7".
     */
    override val uniqueId: String = data.name ?: data.index

    override val layoutId: Int = R.layout.statistic_player_item

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with(holder.getViewBinding(StatisticPlayerItemBinding::bind)) {

            index.text = data.index

            name.text = data.name

            value.text = data.value

            // Both branches set the style on every bind, because a recycled holder that last
            // showed a bold row would otherwise keep the bold style when it shows a regular one.
            if (data.isBold) {
                TextViewCompat.setTextAppearance(index, R.style.TextStyleStatsPlayerBold)
                TextViewCompat.setTextAppearance(name, R.style.TextStyleStatsPlayerBold)
                TextViewCompat.setTextAppearance(value, R.style.TextStyleStatsPlayerBold)
            } else {
                TextViewCompat.setTextAppearance(index, R.style.TextStyleStatsPlayerRegular)
                TextViewCompat.setTextAppearance(name, R.style.TextStyleStatsPlayerRegular)
                TextViewCompat.setTextAppearance(value, R.style.TextStyleStatsPlayerRegular)
            }
        }
    }
}
