/*
 * Shows cart items as a vertical list of text rows, one per STRCartItem, each reading title ×
 * quantity. setup replaces the whole list and redraws every row. onUpdateItem is a callback slot
 * that the owning sheet fills; this class never calls it.
 */
package com.fentavio.storyly.storylypresenter.cart.list

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fentavio.storyly.data.managers.product.STRCartItem

/**
 * The cart's items; [onUpdateItem] asks for an item's change (null item: the whole cart), calling back when done.
 */
class CartRecyclerView(context: Context) : RecyclerView(context) {

    var onUpdateItem: (STRCartItem?, Int, () -> Unit) -> Unit = { _, _, _ -> }
    private var items: List<STRCartItem> = emptyList()

    init {
        layoutManager = LinearLayoutManager(context)
        adapter = object : Adapter<ViewHolder>() {
            override fun getItemCount() = items.size

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : ViewHolder(TextView(parent.context)) {}

            override fun onBindViewHolder(holder: ViewHolder, position: Int) {
                // Indexing items directly is valid because getItemCount reports items.size for the
                // same list.
                val item = items[position]
                (holder.itemView as TextView).text = "${item.item.title} × ${item.quantity}"
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setup(items: List<STRCartItem>) {
        this.items = items
        // Every row is redrawn, since the new list is not compared with the old one.
        adapter?.notifyDataSetChanged()
    }
}
