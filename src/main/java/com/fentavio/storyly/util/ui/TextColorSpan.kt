package com.fentavio.storyly.util.ui

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.LineBackgroundSpan
import android.view.Gravity

/**
 * Paints [textColor] behind each line of a text layer, [colorSpanPadding] wider than the line's text on each side,
 * the line aligned by [location] (a horizontal Gravity).
 */
internal class TextColorSpan(
    private val textColor: Int,
    private val location: Int,
    private val colorSpanPadding: Int,
    private val lineSpacingAddition: Float
) : LineBackgroundSpan {

    private val rect = RectF()

    override fun drawBackground(
        canvas: Canvas, paint: Paint, left: Int, right: Int, top: Int, baseline: Int, bottom: Int,
        text: CharSequence, start: Int, end: Int, lineNumber: Int
    ) {
        val lineWidth = paint.measureText(text, start, end)
        val lineLeft = when (location) {
            Gravity.LEFT -> left.toFloat()
            Gravity.RIGHT -> right - lineWidth
            else -> (left + right - lineWidth) / 2
        }
        rect.set(lineLeft - colorSpanPadding, top.toFloat(), lineLeft + lineWidth + colorSpanPadding, bottom + lineSpacingAddition)
        val color = paint.color
        paint.color = textColor
        canvas.drawRect(rect, paint)
        paint.color = color
    }
}
