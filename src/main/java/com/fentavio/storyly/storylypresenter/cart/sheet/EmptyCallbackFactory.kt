/*
 * Shared function object that, when called, does nothing and returns Unit.
 */
package com.fentavio.storyly.storylypresenter.cart.sheet

/**
 * Empty callback
 */
public object EmptyCallbackFactory : () -> Unit {

	override fun invoke() {
	}
}
