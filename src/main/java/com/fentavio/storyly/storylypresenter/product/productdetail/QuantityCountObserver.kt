/*
 * Property delegate for a quantity. After every assignment, even one that repeats the current
 * value, it writes the number into the owner's quantity text. It then applies the value with
 * animation.
 */
package com.fentavio.storyly.storylypresenter.product.productdetail

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class QuantityCountObserver(
    private val owner: QuantitySelectorView,
    initialValue: Int
) : ObservableProperty<Int>(initialValue) {
    override fun afterChange(property: KProperty<*>, oldValue: Int, newValue: Int) {
        owner.quantityText.text = newValue.toString()
        owner.applyQuantity(newValue, animate = true)
    }
}
