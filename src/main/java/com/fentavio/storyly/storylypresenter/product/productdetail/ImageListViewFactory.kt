/*
 * Creates a new ImageListView from the context alone, with a null attribute set and a zero default
 * style attribute, as for a view built in code.
 */
package com.fentavio.storyly.storylypresenter.product.productdetail

import android.content.Context

import com.fentavio.storyly.storylypresenter.product.imagelist.ImageListView

internal class ImageListViewFactory(
    private val context: Context
) : () -> ImageListView {
    override fun invoke(): ImageListView {
        return ImageListView(context, null, 0)
    }
}
