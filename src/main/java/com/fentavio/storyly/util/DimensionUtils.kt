/*
 * Converts dp to pixels and measures the story frame. Both use the system display metrics, so
 * sizes follow the whole display, not the app window.
 */
package com.fentavio.storyly.util

import android.content.res.Resources
import android.graphics.Rect
import android.util.TypedValue

internal object DimensionUtils {

    fun dpToPx(dp: Int): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), Resources.getSystem().displayMetrics)

    fun getScreenSize(): Rect = Resources.getSystem().displayMetrics.let { Rect(0, 0, it.widthPixels, it.heightPixels) }

    /**
     * The story's area: the largest 9:16 frame centred on the screen.
     */
    fun safeFrame(): Rect {
        val screen = getScreenSize()
        // On a 1080x2400 screen, min(1080, 1350) gives a frame 1080 wide and 1920 high, with its
        // top at 240.
        val width = minOf(screen.width(), screen.height() * 9 / 16)
        val height = width * 16 / 9
        val left = (screen.width() - width) / 2
        val top = (screen.height() - height) / 2
        return Rect(left, top, left + width, top + height)
    }
}
