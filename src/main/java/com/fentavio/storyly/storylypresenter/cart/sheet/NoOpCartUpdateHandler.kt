package com.fentavio.storyly.storylypresenter.cart.sheet

import com.fentavio.storyly.data.managers.product.STRCart
import com.fentavio.storyly.data.managers.product.STRCartEventResult
import com.fentavio.storyly.data.managers.product.STRCartItem

/**
 * Cart sheet callback that does nothing when the cart gets updated
 */
public object NoOpCartUpdateHandler : (STRCartItem?, Int, (STRCart?) -> Unit, (STRCartEventResult) -> Unit) -> Unit {

	override fun invoke(
		item: STRCartItem?,
		position: Int,
		onCartUpdated: (STRCart?) -> Unit,
		onResult: (STRCartEventResult) -> Unit
	) {
	}
}
