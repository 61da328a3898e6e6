/*
 * Works as a no-argument function that builds a single-line, grey, end-ellipsized text view
 * showing the description of the sheet's current product.
 */
package com.fentavio.storyly.storylypresenter.cart.sheet

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

internal class SheetTextViewFactory(
    private val context: Context,
    private val sheet: ProductSheet
) : () -> AppCompatTextView {

    override fun invoke(): AppCompatTextView {
        return AppCompatTextView(context).apply {
            // Each call makes a new view with its own generated id.
            id = View.generateViewId()
            isSingleLine = true
            ellipsize = TextUtils.TruncateAt.END
            includeFontPadding = false
            setLineSpacing(0f, 0f)
            // If the product is null, the text is set to null, and the view shows nothing.
            text = sheet.product?.getDescription()
            setTextColor(Color.parseColor("#757575"))
            setHorizontallyScrolling(false)
        }
    }
}
