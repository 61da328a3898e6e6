/*
 * Property delegate for a button state. It forwards every assigned value, including one equal to
 * the current state, to the owner's applyState.
 */
package com.fentavio.storyly.storylypresenter.product.productdetail

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class QuantityStateObserver(
    private val owner: QuantitySelectorView,
    initialValue: ButtonState
) : ObservableProperty<ButtonState>(initialValue) {

    override fun afterChange(
        property: KProperty<*>,
        oldValue: ButtonState,
        newValue: ButtonState
    ) {
        owner.applyState(newValue)
    }
}
