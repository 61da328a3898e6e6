package com.fentavio.storyly.data.managers.product

data class STRCart(val items: List<STRCartItem>)

data class STRCartItem(val item: STRProductItem, val quantity: Int)

/**
 * Outcome of a cart change that didn't go through, with the message shown to the user.
 */
data class STRCartEventResult(val message: String?)
