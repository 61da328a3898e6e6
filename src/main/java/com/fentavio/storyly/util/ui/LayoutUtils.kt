/*
 * Small setup helpers for layer views. They assign an accessibility delegate such as
 * LayerViewDelegate, turn off child clipping, and enable smooth scrolling.
 */
package com.fentavio.storyly.util.ui

import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView

internal object LayoutUtils {

    fun applyDelegate(view: View, delegate: View.AccessibilityDelegate) {
        view.accessibilityDelegate = delegate
    }

    /** Lets a layer container's children draw outside it (animations, shadows). */
    fun prepareLayout(layout: ViewGroup) {
        layout.clipChildren = false
        layout.clipToPadding = false
    }

    fun setupScrollView(scrollView: ScrollView) {
        scrollView.isSmoothScrollingEnabled = true
    }
}
