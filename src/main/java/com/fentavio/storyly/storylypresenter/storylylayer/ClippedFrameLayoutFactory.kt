/*
 * Creates a FrameLayout with a generated id and with child and padding clipping disabled, so
 * children can draw past its bounds and padding.
 */
package com.fentavio.storyly.storylypresenter.storylylayer

import android.content.Context
import android.view.View
import android.widget.FrameLayout

internal class ClippedFrameLayoutFactory(private val context: Context) : () -> FrameLayout {
    override fun invoke(): FrameLayout {
        return FrameLayout(context).apply {
            id = View.generateViewId()
            clipChildren = false
            clipToPadding = false
        }
    }
}
