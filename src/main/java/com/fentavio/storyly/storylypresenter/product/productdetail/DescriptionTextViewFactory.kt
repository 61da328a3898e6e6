/*
 * Creates a one-line grey text view that already holds the product sheet description string from
 * resources.
 */
package com.fentavio.storyly.storylypresenter.product.productdetail

import android.content.Context
import android.graphics.Color
import android.text.TextUtils

import androidx.appcompat.widget.AppCompatTextView

import com.fentavio.storyly.R

internal class DescriptionTextViewFactory(
    private val context: Context
) : () -> AppCompatTextView {
    override fun invoke(): AppCompatTextView {
        return AppCompatTextView(context).apply {
            // Single line plus end ellipsizing cuts a long description to one line ending in an
            // ellipsis instead of wrapping it.
            isSingleLine = true
            setTextColor(Color.parseColor("#616161"))
            text = context.getString(R.string.st_product_sheet_desc)
            ellipsize = TextUtils.TruncateAt.END
            includeFontPadding = false
            isHorizontallyScrolling = false
        }
    }
}
