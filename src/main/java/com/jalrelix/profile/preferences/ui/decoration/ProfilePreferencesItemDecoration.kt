/*
 * Draws a filled strip dividerHeight pixels tall, in bkgColorInt, along the bottom edge of a
 * cell's decorated area, and passes the spacing values on to SpaceItemDecoration. onDraw first
 * runs the base drawing, then measures the view and paints the strip over it.
 */
package com.jalrelix.profile.preferences.ui.decoration

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.decoration.SpaceItemDecoration

@Suppress("LongParameterList")
internal class ProfilePreferencesItemDecoration(
    private val dividerHeight: Int,
    @ColorInt bkgColorInt: Int,
    top: Int = 0,
    bottom: Int = 0,
    start: Int = 0,
    end: Int = 0,
) : SpaceItemDecoration<Cell<*>>(
    top = top,
    bottom = bottom,
    start = start,
    end = end
) {
    private val paint = Paint().apply {
        color = bkgColorInt
    }

    /**
     * Scratch Rect shared by all onDraw calls, so no Rect is allocated per item.
     */
    private val itemBounds = Rect()

    override fun onDraw(
        canvas: Canvas,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
        item: Cell<*>,
    ) {
        super.onDraw(
            canvas = canvas,
            view = view,
            parent = parent,
            state = state,
            item = item
        )

        // The bounds include decoration insets and margins, so the strip sits at the outer bottom
        // edge; with a bottom of 500 and dividerHeight 2 it spans 498 to 500.
        parent.layoutManager?.getDecoratedBoundsWithMargins(view, itemBounds)

        // Keep only a strip of dividerHeight at the bottom of the item
        itemBounds.top = itemBounds.bottom - dividerHeight

        canvas.apply {
            drawRect(itemBounds, paint)
        }
    }

}
