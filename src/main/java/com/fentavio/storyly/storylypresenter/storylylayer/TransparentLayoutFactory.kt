/*
 * Creates a new RelativeLayout on each call with a generated id and a transparent background, so
 * that only its children are drawn.
 */
package com.fentavio.storyly.storylypresenter.storylylayer

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.RelativeLayout

internal class TransparentLayoutFactory(private val context: Context) : () -> RelativeLayout {
    override fun invoke(): RelativeLayout {
        val viewInstance = RelativeLayout(context)
        viewInstance.id = View.generateViewId()
        viewInstance.setBackgroundColor(Color.TRANSPARENT)

        return viewInstance
    }
}
