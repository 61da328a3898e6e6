/*
 * Pairs spacing with painting: the base decoration reserves bottomLineHeight pixels below each
 * item, and onDraw fills that same strip with the given color.
 */
package com.jalrelix.matchcenter.boxscore.ui.decoration

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.decoration.SpaceItemDecoration

/** Draws a line of [bottomLineHeight] under each player/title row. */
class PlayerAndTitleItemDecoration(
    @ColorInt lineColorInt: Int,
    private val bottomLineHeight: Int
) : SpaceItemDecoration<Cell<*>>(bottom = bottomLineHeight) {

    private val paint = Paint().apply { color = lineColorInt }
    /**
     * A single Rect is reused on every draw, so no Rect is allocated per item.
     */
    private val itemBounds = Rect()

    override fun onDraw(canvas: Canvas, view: View, parent: RecyclerView, state: RecyclerView.State, item: Cell<*>) {
        super.onDraw(canvas, view, parent, state, item)
        parent.layoutManager?.getDecoratedBoundsWithMargins(view, itemBounds)
        // The bounds include decorations and margins, so the strip ends at their bottom. Example:
        // bounds ending at 200 with a height of 2 give a strip from 198 to 200.
        itemBounds.top = itemBounds.bottom - bottomLineHeight
        canvas.drawRect(itemBounds, paint)
    }
}
