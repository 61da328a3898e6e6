package com.fentavio.storyly.storylypresenter.cart.sheet

import com.fentavio.storyly.data.managers.product.STRCart
import com.fentavio.storyly.storylypresenter.cart.list.CartRecyclerView

/**
 * Applies an updated cart to the sheet.
 */
public class CartUpdateHandler(
	private val recyclerView: CartRecyclerView,
	private val sheet: CartBottomSheet,
	private val onComplete: () -> Unit
) : (STRCart?) -> Unit {

	/**
	 * Applies the updated [cart] to the sheet and notifies the caller listeners.
	 */
	override fun invoke(cart: STRCart?) {
		recyclerView.post {
			applyCart(cart, sheet, onComplete)
		}
	}

	companion object {
		/**
		 * Updates UI elements based on the provided [cart] contents.
		 */
		private fun applyCart(
			cart: STRCart?,
			sheet: CartBottomSheet,
			onComplete: () -> Unit
		) {
			val items = cart?.items
			// An emptied cart falls back to the default mode
			if (items?.isEmpty() == true) {
				sheet.setMode(CartSheetMode.Default)
			}

			sheet.cartSheet.setState(SheetState.Default)
			onComplete()
			sheet.cartSheet.handleCart(cart)
			cart ?: return
			items ?: return
			sheet.runOnLayout(CartItemsSetup(sheet, items))
		}
	}
}
