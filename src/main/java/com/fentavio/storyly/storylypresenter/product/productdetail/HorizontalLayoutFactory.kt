/*
 * Builds a plain horizontal LinearLayout. The return type is Any, so callers must cast the result
 * to use it as a layout.
 */
package com.fentavio.storyly.storylypresenter.product.productdetail

import android.content.Context
import android.widget.LinearLayout

internal class HorizontalLayoutFactory(
    private val context: Context
) : () -> Any {

    override fun invoke(): Any {
        val linearLayout = LinearLayout(context)
        linearLayout.orientation = LinearLayout.HORIZONTAL
        return linearLayout
    }
}
