/*
 * Adds spacing around list items and paints a solid colour band behind the top part of each item.
 */
package com.jalrelix.home.ui.decorator

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.decoration.SpaceItemDecoration

class HomeMatchesItemDecoration(
    private val bkgHeight: Int,
    bkgColorInt: Int,
    top: Int = 0,
    bottom: Int = 0,
    start: Int = 0,
    end: Int = 0
) : SpaceItemDecoration<Cell<*>>(top, bottom, start, end) {

    /**
     * The paint and rect are shared by every draw call, so no objects are allocated per item.
     */
    private val paint: Paint = Paint()
    private val itemBounds: Rect = Rect()

    init {
        paint.color = bkgColorInt
    }

    override fun onDraw(canvas: Canvas, view: View, parent: RecyclerView, state: RecyclerView.State, item: Cell<*>) {
        super.onDraw(canvas, view, parent, state, item)
        parent.layoutManager?.getDecoratedBoundsWithMargins(view, itemBounds)

        // Background covers the top of the item, at most bkgHeight tall, following its translation
        val bkgDrawHeight = bkgHeight.coerceAtMost(itemBounds.height())
        itemBounds.top += view.translationY.toInt()
        // Example: with bkgHeight 200, a 150-tall item gets a 150 band and a 400-tall item gets a
        // 200 band.
        itemBounds.bottom = itemBounds.top + bkgDrawHeight
        canvas.drawRect(itemBounds, paint)
    }
}
