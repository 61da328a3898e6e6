/*
 * Paints each statistics row as a slice of a card: a filled background inside the inherited start,
 * top and end insets, and a thin divider in a gap reserved below the row. getItemOffsets opens
 * that bottom gap and onDraw fills it. Top corners are rounded only when isTop is set and bottom
 * corners only when isLast is set. Both flags are fixed per decoration instance, not chosen per
 * item.
 */
package com.jalrelix.statistic.fullstats.ui.cell

import android.app.Application
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvimex.kotlin.extensions.dpToPx
import com.galvimex.kotlin.extensions.getColorInt
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.decoration.SpaceItemDecoration
import com.jalrelix.statistic.fullstats.ui.R

internal class StatsCellDecoration(
    app: Application,
    private val radius: Float = app.dpToPx(6f),
    backgroundColor: Int = Color.WHITE,
    private val dividerHeight: Int = app.dpToPx(1f).toInt(),
    dividerColor: Int = app.getColorInt(R.color.standings_divider_color),
    private val isTop: Boolean = false,
    private val isLast: Boolean = false
) : SpaceItemDecoration<Cell<*>>() {

    private val backgroundPaint = Paint().apply {
        color = backgroundColor
        style = Paint.Style.FILL
        isAntiAlias = true
    }

    private val dividerPaint = Paint().apply {
        color = dividerColor
        style = Paint.Style.FILL
        isAntiAlias = true
    }

    /**
     * This Rect is refilled on every onDraw instead of allocating a new one each time.
     */
    private val itemBounds: Rect = Rect()

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
        item: Cell<*>
    ) {
        super.getItemOffsets(outRect, view, parent, state, item)
        // Reserves dividerHeight at the bottom, the space onDraw later paints as the divider. The
        // gap is skipped when the adapter position equals the current child count minus one.
        if (parent.getChildAdapterPosition(view) != parent.childCount - 1) {
            outRect.bottom = dividerHeight
        }
    }

    override fun onDraw(
        canvas: Canvas,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
        item: Cell<*>
    ) {
        super.onDraw(canvas, view, parent, state, item)
        // These bounds include the item offsets, so itemBounds.bottom lies below the divider gap.
        // With no layout manager, the previous values stay.
        parent.layoutManager?.getDecoratedBoundsWithMargins(view, itemBounds)

        drawRoundedRect(
            canvas = canvas,
            paint = backgroundPaint,
            left = (itemBounds.left + start).toFloat(),
            top = (itemBounds.top + top).toFloat(),
            right = (itemBounds.right - end).toFloat(),
            bottom = itemBounds.bottom.toFloat(),
            radius = radius,
            withTop = isTop,
            withBottom = isLast
        )

        if (!isLast) {
            // The divider covers the last dividerHeight pixels of the bounds. For example, bounds
            // 0 to 1080 wide with bottom 200, start and end 16, and height 2 give a rect from 16
            // to 1064 and from 198 to 200.
            canvas.drawRect(
                (itemBounds.left + start).toFloat(),
                itemBounds.bottom - dividerHeight.toFloat(),
                (itemBounds.right - end).toFloat(),
                itemBounds.bottom.toFloat(),
                dividerPaint
            )
        }
    }

    // Corners that should stay square are pushed outside the clip area.
    private fun drawRoundedRect(
        canvas: Canvas,
        paint: Paint,
        left: Float,
        top: Float,
        right: Float,
        bottom: Float,
        radius: Float,
        withTop: Boolean,
        withBottom: Boolean
    ) {

        // Save and restore stop this clip from cutting off the divider drawn afterwards. Example:
        // top 100, radius 18 and withTop false draw from 82, and the clip at 100 removes the
        // rounded top corners.
        canvas.save()
        canvas.clipRect(left, top, right, bottom)
        canvas.drawRoundRect(
            left,
            if (withTop) top else top - radius,
            right,
            if (withBottom) bottom else bottom + radius,
            radius,
            radius,
            paint
        )
        canvas.restore()
    }
}
