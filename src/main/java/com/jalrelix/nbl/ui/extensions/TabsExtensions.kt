package com.jalrelix.nbl.ui.extensions

import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import com.google.android.material.tabs.TabLayout

/**
 * Fills this container with one button per item of [data]: [addView] adds a button, [bindMode] fills it;
 * a click on a button reports its position to [onTabClick]; the button of [initialModeId] starts selected.
 */
fun <T> ViewGroup.initTabsContainer(
    data: List<T>,
    initialModeId: T?,
    onTabClick: (Int) -> Unit,
    addView: (ViewGroup) -> Unit,
    bindMode: (position: Int, view: View) -> Unit,
) {
    removeAllViews()
    data.forEachIndexed { position, item ->
        addView(this)
        getChildAt(position).apply {
            bindMode(position, this)
            isSelected = item == initialModeId
            setOnClickListener { onTabClick(position) }
        }
    }
}

/** Marks the button at [index] selected and the others not, and lets [bind] restyle each one. */
fun ViewGroup.selectButton(index: Int, bind: (view: View, isSelected: Boolean, position: Int) -> Unit) =
    children.forEachIndexed { position, view ->
        view.isSelected = position == index
        bind(view, position == index, position)
    }

/**
 * Gives every tab the width of the widest one seen so far, so the tabs are equal and centred.
 * @return the width applied, to pass back in as [maxWidth] next time
 */
fun TabLayout.layoutTabs(maxWidth: Int): Int {
    val tabs = (0 until tabCount).mapNotNull { getTabAt(it)?.view }
    val widest = tabs.maxOfOrNull { tab -> tab.children.maxOfOrNull { it.width + tab.paddingLeft + tab.paddingRight } ?: 0 } ?: 0
    if (widest <= maxWidth) return maxWidth
    tabs.forEach { it.minimumWidth = widest }
    return widest
}
