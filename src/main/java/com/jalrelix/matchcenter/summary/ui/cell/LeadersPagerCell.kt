/*
 * A list cell that shows a list of leader cells as pages of a view pager with matching tabs.
 * onCreateViewHolder sets up the pager once per holder with its own CompositeAdapter and a
 * tab-title callback. onBindViewHolder then only pushes this cell's list into that pager. Both go
 * through the private bind helper, which reuses one binding per item view.
 */
package com.jalrelix.matchcenter.summary.ui.cell

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galvimex.kotlin.extensions.applyRoundCorners
import com.galvimex.kotlin.extensions.dpToPx
import com.jalrelix.compositeadapter.adapter.CompositeAdapter
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.decoration.ItemDecoration
import com.jalrelix.compositeadapter.utils.setViewBinding
import com.jalrelix.matchcenter.summary.nbl.core.entity.LeadersEntity
import com.jalrelix.matchcenter.summary.ui.R
import com.jalrelix.matchcenter.summary.ui.databinding.LeadersPagerCellBinding
import com.jalrelix.nbl.ui.cell.ViewBindingCell
import com.jalrelix.nbl.ui.utils.initViewPager
import com.jalrelix.nbl.ui.utils.submitAdapterData

data class LeadersPagerCell(
    override val data: List<LeadersCell>,
    override val decoration: ItemDecoration<out Cell<*>>?,
) : ViewBindingCell<List<LeadersCell>> {

    override val uniqueId: String = "LeadersPagerCell"

    override val layoutId: Int = R.layout.leaders_pager_cell

    /**
     * Any new item yields the same non-null payload, whatever changed in it.
     */
    override fun getChangePayload(newItem: Cell<*>): Any {
        return "VIEWPAGER"
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder = super.onCreateViewHolder(inflater, parent, viewType)
        holder.bind {
            root.applyRoundCorners(root.context.dpToPx(5f))
            val adapter = CompositeAdapter()
            // Tab titles are picked per position from the adapter's item, so the cast assumes
            // every page is a LeadersCell.
            viewPager.initViewPager(adapter, tabLayout) { tab, position ->
                val cell = adapter.getItem(position) as LeadersCell
                tab.setText(
                    when (cell.data.leaders.type) {
                        LeadersEntity.Type.POINTS -> R.string.game_leaders_points
                        LeadersEntity.Type.REBOUNDS -> R.string.game_leaders_rebounds
                        LeadersEntity.Type.ASSISTS -> R.string.game_leaders_assists
                    }
                )
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The pager and adapter come from onCreateViewHolder, so each bind only replaces the page
        // data.
        holder.bind { viewPager.submitAdapterData(data) }
    }

    private fun RecyclerView.ViewHolder.bind(delegate: LeadersPagerCellBinding.() -> Unit) {
        // Reads a binding cached in the item view's tag; if there is none, it binds itemView and
        // hands the result to setViewBinding before running delegate.
        val binding = itemView.getTag(com.jalrelix.compositeadapter.R.id.composite_adapter_viewbinding_tag)
            ?.let { it as LeadersPagerCellBinding }
            ?: LeadersPagerCellBinding.bind(itemView).also { setViewBinding(it) }
        delegate(binding)
    }
}
