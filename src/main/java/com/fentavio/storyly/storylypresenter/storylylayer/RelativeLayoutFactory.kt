/*
 * Creates a new RelativeLayout on each call with a freshly generated id and default settings
 * otherwise, leaving background and layout to the caller.
 */
package com.fentavio.storyly.storylypresenter.storylylayer

import android.content.Context
import android.view.View
import android.widget.RelativeLayout

internal class RelativeLayoutFactory(private val context: Context) : () -> RelativeLayout {
    override fun invoke(): RelativeLayout {
        val viewInstance = RelativeLayout(context)
        viewInstance.id = View.generateViewId()

        return viewInstance
    }
}
