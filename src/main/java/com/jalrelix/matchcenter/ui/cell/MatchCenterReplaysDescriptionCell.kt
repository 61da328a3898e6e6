/*
 * Describes a replays description cell that carries no payload and is defined only by its layout
 * resource and optional decoration.
 */
package com.jalrelix.matchcenter.ui.cell

import androidx.recyclerview.widget.RecyclerView
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.decoration.ItemDecoration
import com.jalrelix.matchcenter.ui.R
import com.jalrelix.nbl.ui.cell.ViewBindingCell

data class MatchCenterReplaysDescriptionCell(
    override val data: Unit,
    override val decoration: ItemDecoration<out Cell<*>>?
) : ViewBindingCell<Unit> {

    /**
     * The id is fixed and shared by every instance, so any two of these cells have the same
     * identity.
     */
    override val uniqueId: String = "MatchCenterReplaysDescriptionCell"

    override val layoutId: Int = R.layout.match_center_replays_description_cell

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    }
}
