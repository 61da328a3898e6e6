/*
 * Clips a view to a rectangle with rounded corners.
 */
package com.galvimex.kotlin.extensions

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

fun View.applyRoundCorners(radius: Float) {
    outlineProvider = object : ViewOutlineProvider() {
        // The outline is taken from the view's size each time it is requested.
        override fun getOutline(view: View, outline: Outline) =
                outline.setRoundRect(0, 0, view.width, view.height, radius)
    }
    clipToOutline = true
}
