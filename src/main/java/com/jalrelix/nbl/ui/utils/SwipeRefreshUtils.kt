/*
 * Extensions that give a SwipeRefreshLayout its spinner colour and refresh callback, and switch
 * swipe-to-refresh on or off.
 */
package com.jalrelix.nbl.ui.utils

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.galvimex.kotlin.extensions.getAttrColor
import com.jalrelix.nbl.ui.R

fun SwipeRefreshLayout.initSwipeRefresh(onRefresh: () -> Unit) {
    val colorId = context.getAttrColor(R.attr.colorSecondary)
    setColorSchemeColors(*IntArray(3) { colorId })

    setOnRefreshListener { onRefresh() }
}

fun SwipeRefreshLayout.setSwipeEnabled(isEnabled: Boolean) {
    // Clears the spinner before disabling, so no refresh indicator stays showing.
    if (!isEnabled) isRefreshing = false
    setEnabled(isEnabled)
}
