/*
 * Shows child cells as a horizontal carousel that snaps one page at a time. Setup happens once per
 * view holder: the nested list gets a horizontal layout manager and a PagerSnapHelper when the
 * holder is created, and each bind only submits the current child list. The id is a constant
 * string, so every instance of this cell carries the same identity.
 */
package com.jalrelix.home.ui.cells

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.utils.getViewBinding
import com.jalrelix.home.ui.R
import com.jalrelix.home.ui.databinding.HomeHeroMediasCellBinding
import com.jalrelix.nbl.ui.cell.ViewBindingCell
import com.jalrelix.nbl.ui.utils.initRecyclerView
import com.jalrelix.nbl.ui.utils.submitAdapterData

/** The hero media carousel: one page per [HomeHeroMediaCell]. */
data class HomeHeroMediasCell(val ui: List<Cell<*>>) : ViewBindingCell<List<Cell<*>>> {
    override val data: List<Cell<*>> = ui
    override val uniqueId: String = "HomeHeroMediasCell"
    override val layoutId: Int = R.layout.home_hero_medias_cell

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        super.onCreateViewHolder(inflater, parent, viewType).also { holder ->
            with(holder.getViewBinding(HomeHeroMediasCellBinding::bind).recyclerView) {
                initRecyclerView(layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false))
                // Kept out of onBindViewHolder because a RecyclerView that already has a fling
                // listener rejects a second snap helper with an exception.
                PagerSnapHelper().attachToRecyclerView(this)
            }
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder.getViewBinding(HomeHeroMediasCellBinding::bind).recyclerView.submitAdapterData(data, fixScroll = false)
    }

    /**
     * Ignores newItem and returns this cell's child list as the change payload.
     */
    override fun getChangePayload(newItem: Cell<*>): Any = data
}
