/*
 * Creates a buy-now view from the detail view's config and layer, then attaches a click handler
 * that holds both the detail view and the new view.
 */
package com.fentavio.storyly.storylypresenter.product.productdetail

import android.content.Context

internal class ProductBuyNowViewFactory(
    private val context: Context,
    private val productDetail: ProductDetailView
) : () -> ProductBuyNowView {
    override fun invoke(): ProductBuyNowView {
        return ProductBuyNowView(context, null, 0, productDetail.config, productDetail.layer).apply {
            onBuyNowClick = BuyNowClickHandler(productDetail, this)
        }
    }
}
