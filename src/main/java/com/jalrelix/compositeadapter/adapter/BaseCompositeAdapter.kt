package com.jalrelix.compositeadapter.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.jalrelix.compositeadapter.R
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.cell.ClickItem

/**
 * List adapter of cells: each cell gives its view type, creates its view holder and binds it.
 * The bound cell is kept as a tag of the item view (see getCompositeAdapterItem) and item clicks go to its onClickListener.
 */
abstract class BaseCompositeAdapter<DATA : Cell<*>>(config: AsyncDifferConfig<DATA>) :
    ListAdapter<DATA, RecyclerView.ViewHolder>(config) {

    // A cell of each view type seen, to create view holders of that type
    private val viewTypeCells = mutableMapOf<Int, DATA>()

    public override fun getItem(position: Int): DATA = super.getItem(position)

    override fun getItemViewType(position: Int): Int =
        getItem(position).also { viewTypeCells[it.viewType] = it }.viewType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        viewTypeCells.getValue(viewType).onCreateViewHolder(LayoutInflater.from(parent.context), parent, viewType)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        @Suppress("UNCHECKED_CAST")
        val cell = getItem(position) as Cell<Any?>
        holder.itemView.setTag(R.id.composite_adapter_item_tag, cell)
        holder.itemView.setOnClickListener(cell.onClickListener?.let { listener ->
            View.OnClickListener { listener(ClickItem(cell.data)) }
        })
        cell.onBindViewHolder(holder, position)
    }
}
