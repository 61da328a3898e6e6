/*
 * Draws a solid strip under each row: getItemOffsets reserves the space and onDraw paints it with
 * the given colour.
 */
package com.jalrelix.standings.ui

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.decoration.ItemDecoration

/** A divider of [dividerHeight] px in [color] under each standings row. */
class StandingsItemDecoration(
    private val dividerHeight: Int,
    color: Int
) : ItemDecoration<Cell<*>> {

    private val paint = Paint().apply { this.color = color }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State, item: Cell<*>) {
        outRect.bottom = dividerHeight
    }

    override fun onDraw(canvas: Canvas, view: View, parent: RecyclerView, state: RecyclerView.State, item: Cell<*>) {
        // Example: a row whose bottom is at 100 with dividerHeight 2 gets a strip from y 100 to
        // 102 across the row's width.
        canvas.drawRect(
            view.left.toFloat(), view.bottom.toFloat(), view.right.toFloat(), (view.bottom + dividerHeight).toFloat(), paint
        )
    }
}
