/*
 * Reserves a strip of borderWidth pixels below each item it is given and fills it with one colour,
 * drawing a line under the row.
 */
package com.jalrelix.teams.ui.decorator

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.decoration.ItemDecoration

/**
 * Border line under a season row of the player's full stats.
 */
class TeamPlayerDetailsFullStatItemDecoration(
    private val borderWidth: Int,
    @ColorInt borderColor: Int,
) : ItemDecoration<Cell<*>> {

    private val paint = Paint().apply { color = borderColor }

    /**
     * The offset pushes the next item down, so the strip drawn in onDraw does not overlap it.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State, item: Cell<*>) {
        outRect.bottom = borderWidth
    }

    override fun onDraw(canvas: Canvas, view: View, parent: RecyclerView, state: RecyclerView.State, item: Cell<*>) {
        // Fills the reserved strip across the view's width: with borderWidth 2 and a view bottom
        // of 100, it covers y 100 to 102.
        canvas.drawRect(
            view.left.toFloat(),
            view.bottom.toFloat(),
            view.right.toFloat(),
            (view.bottom + borderWidth).toFloat(),
            paint,
        )
    }
}
