package com.fentavio.storyly.storylypresenter.storylylayer

import android.content.Context
import android.view.View
import android.widget.FrameLayout

internal class HiddenFrameLayoutFactory(private val context: Context) : () -> FrameLayout {
    override fun invoke(): FrameLayout {
        return FrameLayout(context).apply {
            id = View.generateViewId()
            visibility = View.GONE
        }
    }
}
