/*
 * Creates a RelativeLayout with a generated id, with child and padding clipping turned off.
 */
package com.fentavio.storyly.storylypresenter.storylylayer

import android.content.Context
import android.view.View
import android.widget.RelativeLayout

internal class ClippedRelativeLayoutFactory2(private val context: Context) : () -> RelativeLayout {
    override fun invoke(): RelativeLayout {
        return RelativeLayout(context).apply {
            // RelativeLayout rules refer to other views by id, so each layout needs its own
            // generated id.
            id = View.generateViewId()
            clipChildren = false
            clipToPadding = false
        }
    }
}
