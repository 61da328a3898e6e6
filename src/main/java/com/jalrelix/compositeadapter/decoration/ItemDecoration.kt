package com.jalrelix.compositeadapter.decoration

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.jalrelix.compositeadapter.cell.Cell

/**
 * Decoration of a single cell, applied by [CompositeItemDecoration] to the item view the cell is bound to.
 */
interface ItemDecoration<T : Cell<*>> {

    fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State, item: T) = Unit

    fun onDraw(canvas: Canvas, view: View, parent: RecyclerView, state: RecyclerView.State, item: T) = Unit
}
