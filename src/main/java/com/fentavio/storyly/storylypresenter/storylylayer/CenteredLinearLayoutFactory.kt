/*
 * Builds a new LinearLayout with a generated id and centered gravity. Clipping is turned off, so
 * children can draw outside its bounds and padding.
 */
package com.fentavio.storyly.storylypresenter.storylylayer

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout

internal class CenteredLinearLayoutFactory(private val context: Context) : () -> LinearLayout {
    override fun invoke(): LinearLayout {
        return LinearLayout(context).apply {
            id = View.generateViewId()
            clipChildren = false
            clipToPadding = false
            gravity = Gravity.CENTER
        }
    }
}
