/*
 * Creates a new VariantView per call, linked to one product detail view through its config and a
 * selection handler.
 */
package com.fentavio.storyly.storylypresenter.product.productdetail

import android.content.Context

import com.fentavio.storyly.storylypresenter.product.variant.VariantView

internal class VariantViewFactory(
    private val context: Context,
    private val productDetail: ProductDetailView
) : () -> VariantView {
    override fun invoke(): VariantView {
        // Config is read from productDetail at each call rather than captured once at
        // construction.
        return VariantView(
            context = context,
            config = productDetail.config,
            onVariantSelect = VariantSelectionHandler(productDetail)
        )
    }
}
