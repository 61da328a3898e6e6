/*
 * Builds a ScrollableView with scrolling switched off, no scroll bars and no overscroll effect. It
 * stretches its child to fill the viewport.
 */
package com.fentavio.storyly.storylypresenter.storylylayer

import android.content.Context
import android.view.View
import com.fentavio.storyly.util.ui.LayoutUtils
import com.fentavio.storyly.util.ui.ScrollableView

internal class ScrollViewFactory(private val context: Context) : () -> ScrollableView {
    override fun invoke(): ScrollableView {
        return ScrollableView(context).apply {
            id = View.generateViewId()
            setScrollable(false)
            // Fill viewport makes a child shorter than the view stretch to the view's full height.
            isFillViewport = true
            isVerticalScrollBarEnabled = false
            isHorizontalScrollBarEnabled = false
            overScrollMode = View.OVER_SCROLL_NEVER
            LayoutUtils.setupScrollView(this)
        }
    }
}
