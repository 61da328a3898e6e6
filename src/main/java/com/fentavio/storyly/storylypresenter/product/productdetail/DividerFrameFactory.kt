/*
 * Creates an empty FrameLayout whose only setting is a light grey background, so its visible size
 * comes wholly from the caller's layout params.
 */
package com.fentavio.storyly.storylypresenter.product.productdetail

import android.content.Context
import android.graphics.Color
import android.widget.FrameLayout

internal class DividerFrameFactory(
    private val context: Context
) : () -> FrameLayout {
    override fun invoke(): FrameLayout {
        return FrameLayout(context).apply {
            setBackgroundColor(Color.parseColor("#EEEEEE"))
        }
    }
}
