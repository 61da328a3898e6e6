/*
 * Reacts to a successful cart add by turning the selection view and quantity button back on and
 * then showing the success result. The cart value itself is not read.
 */
package com.fentavio.storyly.storylypresenter.product.productdetail

import com.fentavio.storyly.data.managers.product.STRCart

internal class CartAddedHandler(
    private val selector: QuantitySelectorView,
    private val owner: ProductBuyNowView
) : (STRCart) -> Unit {

    override fun invoke(cart: STRCart) = showSuccess()

    private fun showSuccess() {
        // Posting to the selector's message queue makes these view changes run on the UI thread.
        selector.post {
            with(owner) {
                selectionView.setSelectionState(true)
                quantitySelector.state = ButtonState.Default
                showResult(BuyNowResult.WithSuccess)
            }
        }
    }
}
