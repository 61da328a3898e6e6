package com.fentavio.storyly.storylypresenter.cart.sheet

/**
 * As a () -> Unit callback, each call shows cartSheet in WithGoToCheckout mode.
 */
internal class GoToCheckoutAction(
    val cartSheet: CartBottomSheet
) : () -> Unit {
    override fun invoke() {
        cartSheet.showSheet(CartSheetMode.WithGoToCheckout)
    }
}
