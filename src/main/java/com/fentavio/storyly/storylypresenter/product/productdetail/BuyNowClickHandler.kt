package com.fentavio.storyly.storylypresenter.product.productdetail

import com.fentavio.storyly.data.managers.product.STRCart
import com.fentavio.storyly.data.managers.product.STRCartEventResult
import com.fentavio.storyly.data.managers.product.STRProductItem

/**
 * Passes a buy-now click to the product detail's handler and marks the detail successful once the cart took it.
 */
internal class BuyNowClickHandler(
    private val productDetail: ProductDetailView,
    private val buyNowView: ProductBuyNowView
) : (STRProductItem, Int, (STRCart) -> Unit, (STRCartEventResult) -> Unit) -> Unit {
    override fun invoke(item: STRProductItem, quantity: Int, onAdded: (STRCart) -> Unit, onResult: (STRCartEventResult) -> Unit) {
        buyNowView.quantitySelector.state = ButtonState.Loading
        productDetail.onBuyNowClick(item, quantity, { cart ->
            productDetail.buyNowState = BuyNowState.WithSuccess
            onAdded(cart)
        }, onResult)
    }
}
