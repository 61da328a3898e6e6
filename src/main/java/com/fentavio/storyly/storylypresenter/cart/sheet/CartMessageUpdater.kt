package com.fentavio.storyly.storylypresenter.cart.sheet

import android.view.View
import com.fentavio.storyly.data.managers.product.STRCartEventResult
import com.fentavio.storyly.storylypresenter.cart.list.CartRecyclerView

/**
 * Shows the message of a cart event result in the sheet.
 */
public class CartMessageUpdater(
	private val recyclerView: CartRecyclerView,
	private val sheet: CartBottomSheet,
	private val onComplete: () -> Unit
) : (STRCartEventResult) -> Unit {

	/**
	 * Handles the event result by applying updates to the sheet and notifying listeners.
	 */
	override fun invoke(result: STRCartEventResult) {
		recyclerView.post {
			applyResult(sheet, onComplete, result)
		}
	}

	companion object {
		/**
		 * Resets the sheet state, scrolls to the top and shows the event result message.
		 */
		internal fun applyResult(
			sheet: CartBottomSheet,
			onComplete: () -> Unit,
			result: STRCartEventResult
		) {
			sheet.cartSheet.setState(SheetState.Default)
			onComplete()
			sheet.scrollView.fullScroll(View.FOCUS_UP)
			sheet.messageText.text = result.message
			if (sheet.messageContainer.visibility != View.VISIBLE) {
				sheet.runOnLayout {
					sheet.messageContainer.visibility = View.VISIBLE
				}
			}
		}
	}
}
