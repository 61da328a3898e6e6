/*
 * Describes a list cell for a custom channel button. The cell carries the button's string as its
 * data and passes clicks to an optional listener typed on that string.
 */
package com.jalrelix.matchcenter.ui.cell

import androidx.recyclerview.widget.RecyclerView
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.cell.ClickItem
import com.jalrelix.compositeadapter.decoration.ItemDecoration
import com.jalrelix.matchcenter.ui.R
import com.jalrelix.nbl.ui.cell.ViewBindingCell

data class MatchCenterCustomChannelButtonCell(
    override val data: String,
    override val decoration: ItemDecoration<out Cell<*>>?,
    override val onClickListener: ((ClickItem<String>) -> Unit)?
) : ViewBindingCell<String> {

    /**
     * The identity is the data string itself, so two cells holding equal strings share one id.
     */
    override val uniqueId: String = data

    override val layoutId: Int = R.layout.match_center_custom_channel_button_view

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

    }
}
