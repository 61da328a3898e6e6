/*
 * A ScrollView whose touch scrolling can be switched off; setScrollable takes effect on the next
 * touch event.
 */
package com.fentavio.storyly.util.ui

import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import android.widget.ScrollView

/** A ScrollView whose scrolling by touch can be turned off. */
internal class ScrollableView(context: Context) : ScrollView(context) {
    private var scrollable = true

    fun setScrollable(scrollable: Boolean) {
        this.scrollable = scrollable
    }

    /**
     * When scrolling is off, both overrides return false without calling super. Touches then go on
     * to children and parents, and the scroll view never starts a drag.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = scrollable && super.onInterceptTouchEvent(ev)

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean = scrollable && super.onTouchEvent(ev)
}
