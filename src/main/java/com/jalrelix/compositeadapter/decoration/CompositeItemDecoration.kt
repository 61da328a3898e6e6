/*
 * A RecyclerView decoration that passes offsets and drawing on to each item's own cell. The cell
 * is found through the tag BaseCompositeAdapter sets when binding, so one decoration serves every
 * cell type in a list.
 */
package com.jalrelix.compositeadapter.decoration

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.jalrelix.compositeadapter.R
import com.jalrelix.compositeadapter.cell.Cell

/**
 * Applies to each item view the [ItemDecoration] of the cell bound to it.
 */
class CompositeItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        view.withDecoration { decoration, cell -> decoration.getItemOffsets(outRect, view, parent, state, cell) }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Only attached children are drawn, in child order.
        for (i in 0 until parent.childCount) {
            val view = parent.getChildAt(i)
            view.withDecoration { decoration, cell -> decoration.onDraw(c, view, parent, state, cell) }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private inline fun View.withDecoration(block: (ItemDecoration<Cell<*>>, Cell<*>) -> Unit) {
        // Views with no cell tag, and cells with no decoration, are skipped. The cast lets the
        // decoration be called with the cell that supplied it.
        val cell = getTag(R.id.composite_adapter_item_tag) as Cell<*>? ?: return
        (cell.decoration as ItemDecoration<Cell<*>>?)?.let { block(it, cell) }
    }
}
