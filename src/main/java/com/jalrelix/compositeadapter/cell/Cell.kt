package com.jalrelix.compositeadapter.cell

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.jalrelix.compositeadapter.decoration.ItemDecoration

/**
 * An item of a composite adapter: it holds its [data] and creates and binds its own view holder.
 */
interface Cell<T> {
    val data: T

    /** Identity of the item between two lists (see [com.jalrelix.compositeadapter.diffutil.CellItemCallback]). */
    val uniqueId: String

    @get:LayoutRes
    val layoutId: Int

    /** View type of the cell: one per cell class unless a cell needs its own. */
    val viewType: Int get() = javaClass.name.hashCode()

    val decoration: ItemDecoration<out Cell<*>>? get() = null

    /** Called with the cell's data when its item view is clicked. */
    val onClickListener: ((ClickItem<T>) -> Unit)? get() = null

    fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder

    fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int)

    /** Payload of a change to [newItem]; a non-null one rebinds the same view holder. */
    fun getChangePayload(newItem: Cell<*>): Any? = null
}
