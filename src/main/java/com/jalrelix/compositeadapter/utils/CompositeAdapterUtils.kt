package com.jalrelix.compositeadapter.utils

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.jalrelix.compositeadapter.R
import com.jalrelix.compositeadapter.cell.Cell

/** The cell currently bound to this item view. */
@Suppress("UNCHECKED_CAST")
fun <T : Cell<*>> View.getCompositeAdapterItem(): T = getTag(R.id.composite_adapter_item_tag) as T

fun RecyclerView.ViewHolder.getContext(): Context = itemView.context

val RecyclerView.ViewHolder.context: Context
    @JvmName("getHolderContext") get() = itemView.context

/** The view binding cached on the item view, if any. */
@Suppress("UNCHECKED_CAST")
fun <T : ViewBinding> RecyclerView.ViewHolder.getViewBinding(): T? =
    itemView.getTag(R.id.composite_adapter_viewbinding_tag) as T?

/** The view binding cached on the item view, or a new one made by [bind] and cached. */
fun <T : ViewBinding> RecyclerView.ViewHolder.getViewBinding(bind: (View) -> T): T =
    getViewBinding() ?: setViewBinding(bind(itemView))

/** Caches [binding] on the item view and returns it. */
fun <T : ViewBinding> RecyclerView.ViewHolder.setViewBinding(binding: T): T =
    binding.also { itemView.setTag(R.id.composite_adapter_viewbinding_tag, it) }
