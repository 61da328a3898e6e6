/*
 * Builds a horizontal row with a generated view id whose children are centered on both axes. It is
 * returned as Any for the caller to cast.
 */
package com.fentavio.storyly.storylypresenter.product.productdetail

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout

internal class QuantityRowFactory(
    private val context: Context
) : () -> Any {

    override fun invoke(): Any {
        val instance = LinearLayout(context)
        with(instance) {
            id = View.generateViewId()
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER
        }
        return instance
    }
}
