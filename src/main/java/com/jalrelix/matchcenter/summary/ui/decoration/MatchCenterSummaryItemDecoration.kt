/*
 * Paints a solid-colour fill behind each summary cell after the base SpaceItemDecoration drawing,
 * covering either the whole cell or only a strip at its top or bottom.
 */
package com.jalrelix.matchcenter.summary.ui.decoration

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.decoration.SpaceItemDecoration

internal class MatchCenterSummaryItemDecoration(
    backgroundColorInt: Int,
    private val topHeight: Int = 0,
    private val bottomHeight: Int = 0,
    top: Int = 0,
    bottom: Int = 0,
    start: Int = 0,
    end: Int = 0
) : SpaceItemDecoration<Cell<*>>(top, bottom, start, end) {

    private val paint = Paint().apply {
        color = backgroundColorInt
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
        // The bounds include the decoration insets and margins, so the fill also spans that
        // spacing.
        parent.layoutManager?.getDecoratedBoundsWithMargins(view, itemBounds)

        // topHeight wins when both are set: bounds 100..300 with topHeight 8 become 100..108,
        // bottomHeight 8 alone gives 292..300, and with both at zero the whole bounds are filled.
        if (topHeight != 0) {
            itemBounds.bottom = itemBounds.top + topHeight
        } else if (bottomHeight != 0) {
            itemBounds.top = itemBounds.bottom - bottomHeight
        }

        canvas.drawRect(itemBounds, paint)
    }
}
