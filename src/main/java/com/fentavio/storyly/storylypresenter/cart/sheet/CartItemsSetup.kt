package com.fentavio.storyly.storylypresenter.cart.sheet

import com.fentavio.storyly.data.managers.product.STRCartItem

/**
 * Fills the sheet's cart list with the given items.
 */
public class CartItemsSetup(
	private val sheet: CartBottomSheet,
	private val items: List<STRCartItem>
) : () -> Unit {

	override fun invoke() {
		sheet.recyclerView.setup(items)
	}
}
