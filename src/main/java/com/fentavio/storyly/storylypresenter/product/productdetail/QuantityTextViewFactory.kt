/*
 * Builds the black, single-line text view that shows the owner's quantity. The text is aligned to
 * the end and ellipsized when too wide.
 */
package com.fentavio.storyly.storylypresenter.product.productdetail

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

internal class QuantityTextViewFactory(
    private val context: Context,
    private val owner: QuantitySelectorView
) : () -> Any {

    override fun invoke(): Any {
        val instance = AppCompatTextView(context)
        with(instance) {
            isSingleLine = true
            // The text is seeded once from the owner's quantity when the view is built. This
            // factory never updates it afterward.
            text = owner.quantity.toString()
            ellipsize = TextUtils.TruncateAt.END
            gravity = Gravity.END
            includeFontPadding = false
            setHorizontallyScrolling(false)
            setTextColor(Color.BLACK)
        }
        return instance
    }
}
