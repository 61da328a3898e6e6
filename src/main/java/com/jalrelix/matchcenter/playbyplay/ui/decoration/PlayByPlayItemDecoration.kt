/*
 * Paints a strip dividerHeight tall, in bkgColorInt, along the bottom of each cell's decorated
 * bounds after running SpaceItemDecoration's own onDraw. The top, bottom, start and end values go
 * unchanged to SpaceItemDecoration.
 */
package com.jalrelix.matchcenter.playbyplay.ui.decoration

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.decoration.SpaceItemDecoration

class PlayByPlayItemDecoration(
    val dividerHeight: Int,
    bkgColorInt: Int,
    top: Int = 0,
    bottom: Int = 0,
    start: Int = 0,
    end: Int = 0
) : SpaceItemDecoration<Cell<*>>(top, bottom, start, end) {

    private val paint = Paint().apply {
        color = bkgColorInt
    }
    private val itemBounds = Rect()

    override fun onDraw(
        canvas: Canvas,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
        item: Cell<*>
    ) {
        super.onDraw(canvas, view, parent, state, item)

        // This fills itemBounds with the view's bounds, including decorations and margins. With no
        // layout manager, the rect keeps whatever values the previous draw left in it.
        parent.layoutManager?.getDecoratedBoundsWithMargins(view, itemBounds)

        // Keep only a strip of dividerHeight at the bottom of the item
        itemBounds.run {
            // For example, bounds from 100 to 180 with dividerHeight 2 leave a strip from 178 to
            // 180.
            top = bottom - dividerHeight
        }

        canvas.drawRect(itemBounds, paint)
    }

}
