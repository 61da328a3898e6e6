package com.fentavio.storyly.util.ui

import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.TextView

/** Accessibility of a story layer: read as static text, not as a clickable control. */
internal class LayerViewDelegate : View.AccessibilityDelegate() {
    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        info.className = TextView::class.java.name
        info.isClickable = false
    }
}
