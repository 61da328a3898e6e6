package com.jalrelix.nbl.ui.utils

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.galvimex.kotlin.extensions.getAttrColor
import com.jalrelix.nbl.ui.R

fun initSwipeRefresh(swipeRefreshLayout: SwipeRefreshLayout, onRefresh: () -> Unit) {
    val colorId = swipeRefreshLayout.context.getAttrColor(R.attr.colorSecondary)
    swipeRefreshLayout.setColorSchemeColors(*IntArray(3) { colorId })

    swipeRefreshLayout.setOnRefreshListener { onRefresh() }
}

fun setSwipeEnabled(swipeRefreshLayout: SwipeRefreshLayout, isEnabled: Boolean) {
    if (!isEnabled) swipeRefreshLayout.isRefreshing = false
    swipeRefreshLayout.setEnabled(isEnabled)
}
