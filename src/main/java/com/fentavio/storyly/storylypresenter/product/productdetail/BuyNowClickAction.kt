/*
 * Runs on a buy-now tap. It locks the selection view, hands the product and chosen quantity to the
 * click callback with a success handler and a result handler, then hides the content block if it
 * is shown.
 */
package com.fentavio.storyly.storylypresenter.product.productdetail

import android.view.View

internal class BuyNowClickAction(
    private val owner: ProductBuyNowView,
    private val selector: QuantitySelectorView
) : () -> Unit {

    override fun invoke() = with(owner) {
        selectionView.setSelectionState(false)
        // Both handlers turn the selection view back on once the callback reports back.
        val cartAddedHandler = CartAddedHandler(selector, owner)
        val cartEventResultHandler = CartEventResultHandler(selector, owner)
        productItem?.let {
            onBuyNowClick.invoke(
                it,
                quantitySelector.quantity,
                cartAddedHandler,
                cartEventResultHandler
            )
        }
        if (contentLayout.visibility == View.VISIBLE) {
            animateContent(HideBlockAction(owner))
        }
    }
}
