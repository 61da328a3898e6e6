/*
 * A row holding the quantity text and an increment button. quantity and state are delegated
 * properties whose observers start at 1 and Default. applyQuantity animates the text with a brief
 * pop, and applyState enables the increment button only in Default.
 */
package com.fentavio.storyly.storylypresenter.product.productdetail

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView

/**
 * Quantity to buy, raised by its increment button.
 */
internal class QuantitySelectorView(context: Context) : LinearLayout(context) {

    var quantity: Int by QuantityCountObserver(this, 1)
    var state: ButtonState by QuantityStateObserver(this, ButtonState.Default)
    val quantityText = QuantityTextViewFactory(context, this)() as TextView
    private val incrementButton = IncrementButtonFactory(context, this)()

    init {
        addView((QuantityRowFactory(context)() as LinearLayout).apply {
            addView(quantityText)
            addView(incrementButton)
        })
    }

    fun applyQuantity(quantity: Int, animate: Boolean) {
        // Scales the text up to 1.2 and back to 1; with animate false nothing happens.
        if (animate) quantityText.animate().scaleX(1.2f).scaleY(1.2f).withEndAction { quantityText.animate().scaleX(1f).scaleY(1f) }
    }

    fun applyState(state: ButtonState) {
        incrementButton.isEnabled = state == ButtonState.Default
    }
}
