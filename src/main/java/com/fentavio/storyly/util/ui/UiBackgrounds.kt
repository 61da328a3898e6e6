/*
 * Builds a filled, rounded and stroked rectangle drawable sized to a view.
 */
package com.fentavio.storyly.util.ui

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View

internal object UiBackgrounds {

    fun createRoundedBackground(view: View, fillColor: Int, cornerRadius: Float, strokeColor: Int, strokeWidth: Int): Drawable =
        GradientDrawable().apply {
            setColor(fillColor)
            this.cornerRadius = cornerRadius
            setStroke(strokeWidth, strokeColor)
            // The bounds come from the view's current size, which is 0 by 0 before the view is
            // laid out.
            setBounds(0, 0, view.width, view.height)
        }
}
