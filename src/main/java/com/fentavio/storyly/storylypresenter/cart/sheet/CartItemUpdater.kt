package com.fentavio.storyly.storylypresenter.cart.sheet

import com.fentavio.storyly.data.managers.product.STRCartItem
import com.fentavio.storyly.storylypresenter.cart.list.CartRecyclerView

/**
 * Requests a cart update for an item and routes the result back to the sheet.
 */
public class CartItemUpdater(
	private val sheet: CartBottomSheet,
	private val recyclerView: CartRecyclerView
) : (STRCartItem?, Int, () -> Unit) -> Unit {
	/**
	 * Puts the sheet into the loading state and forwards the update to the cart update listener.
	 */
	override fun invoke(item: STRCartItem?, position: Int, onComplete: () -> Unit) {
		sheet.cartSheet.setState(SheetState.Loading)
		val updateHandler = CartUpdateHandler(recyclerView, sheet, onComplete)
		val messageUpdater = CartMessageUpdater(recyclerView, sheet, onComplete)
		sheet.onUpdateCart?.invoke(item, position, updateHandler, messageUpdater)
	}
}
