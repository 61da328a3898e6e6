/*
 * Creates a FrameLayout with a generated id that starts fully transparent and INVISIBLE, then
 * passes it to LayoutUtils.prepareLayout.
 */
package com.fentavio.storyly.storylypresenter.storylylayer

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.fentavio.storyly.util.ui.LayoutUtils

internal class HiddenFrameLayoutFactory(private val context: Context) : () -> FrameLayout {
    override fun invoke(): FrameLayout {
        val frameLayoutInstance =
            FrameLayout(context)
        frameLayoutInstance.id = View.generateViewId()
        // Both alpha and visibility hide the view, so showing it needs visibility changed and
        // alpha raised above 0. An INVISIBLE view still takes up space in layout.
        frameLayoutInstance.alpha = 0.0f
        frameLayoutInstance.visibility =
            View.INVISIBLE
        LayoutUtils.prepareLayout(
            frameLayoutInstance
        )
        return frameLayoutInstance
    }
}
