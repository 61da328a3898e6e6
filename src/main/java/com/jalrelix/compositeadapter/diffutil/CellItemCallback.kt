package com.jalrelix.compositeadapter.diffutil

import androidx.recyclerview.widget.DiffUtil
import com.jalrelix.compositeadapter.cell.Cell

/**
 * Cells of the same class with the same [Cell.uniqueId] are the same item; equal cells have the same content.
 */
class CellItemCallback<DATA : Cell<*>> : DiffUtil.ItemCallback<DATA>() {

    override fun areItemsTheSame(oldItem: DATA, newItem: DATA): Boolean =
        oldItem.javaClass == newItem.javaClass && oldItem.uniqueId == newItem.uniqueId

    override fun areContentsTheSame(oldItem: DATA, newItem: DATA): Boolean = oldItem == newItem

    override fun getChangePayload(oldItem: DATA, newItem: DATA): Any? = oldItem.getChangePayload(newItem)
}
