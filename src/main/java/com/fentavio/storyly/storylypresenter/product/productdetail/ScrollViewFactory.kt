/*
 * Creates a plain NestedScrollView on each call with no settings of its own, leaving content and
 * params to the caller.
 */
package com.fentavio.storyly.storylypresenter.product.productdetail

import android.content.Context

import androidx.core.widget.NestedScrollView

internal class ScrollViewFactory(
    private val context: Context
) : () -> NestedScrollView {
    override fun invoke(): NestedScrollView {
        return NestedScrollView(context)
    }
}
