/*
 * Handles a cart event result by turning the selection view and quantity button back on. It then
 * scrolls to the top and shows the result's message, revealing the content block if needed.
 */
package com.fentavio.storyly.storylypresenter.product.productdetail

import android.view.View
import com.fentavio.storyly.data.managers.product.STRCartEventResult

internal class CartEventResultHandler(
    private val selector: QuantitySelectorView,
    private val owner: ProductBuyNowView
) : (STRCartEventResult) -> Unit {

    override fun invoke(result: STRCartEventResult) {
        // The work is posted so that the view changes run on the UI thread, whichever thread
        // delivered the result.
        selector.post {
            with(owner) {
                selectionView.setSelectionState(true)
                scrollView.fullScroll(View.FOCUS_UP)
                quantitySelector.state = ButtonState.Default
                messageText.text = result.message
                // The reveal animation runs only when the block is hidden, so a repeat result only
                // replaces the text.
                if (contentLayout.visibility != View.VISIBLE) {
                    animateContent { contentLayout.visibility = View.VISIBLE }
                }
            }
        }
    }
}
