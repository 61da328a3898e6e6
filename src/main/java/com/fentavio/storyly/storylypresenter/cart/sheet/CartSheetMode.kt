package com.fentavio.storyly.storylypresenter.cart.sheet

/**
 * [WithGoToCheckout]: hiding the sheet leads to the checkout.
 */
enum class CartSheetMode {
    Default,
    WithGoToCheckout
}
