/*
 * Material TabLayout with its selected-tab indicator removed. After each layout change it lays its
 * tabs out again, passing in the width kept from the previous pass and storing the new one.
 */
package com.jalrelix.nbl.ui.widgets

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.tabs.TabLayout
import com.jalrelix.nbl.ui.extensions.layoutTabs

/**
 * Tab layout drawn as a row of equal-width buttons.
 */
class ButtonsTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : TabLayout(context, attrs) {
    private var maxWidth = 0

    init {
        setSelectedTabIndicator(null)
        addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> maxWidth = layoutTabs(maxWidth) }
    }
}
