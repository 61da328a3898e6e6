/*
 * Turns four fixed pixel spaces into item offsets for a cell, swapping the start and end values
 * onto the right side when the RecyclerView lays out right to left.
 */
package com.jalrelix.compositeadapter.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.jalrelix.compositeadapter.cell.Cell

/**
 * Spaces around a cell, in pixels; [start] and [end] follow the layout direction.
 */
open class SpaceItemDecoration<T : Cell<*>>(
    val top: Int = 0,
    val bottom: Int = 0,
    val start: Int = 0,
    val end: Int = 0
) : ItemDecoration<T> {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State, item: T) {
        val isRtl = parent.layoutDirection == View.LAYOUT_DIRECTION_RTL
        // Rect.set takes left, top, right, bottom; with start = 8 and end = 16, a left-to-right
        // parent gets left 8 and right 16, while a right-to-left parent gets left 16 and right 8.
        outRect.set(if (isRtl) end else start, top, if (isRtl) start else end, bottom)
    }
}
