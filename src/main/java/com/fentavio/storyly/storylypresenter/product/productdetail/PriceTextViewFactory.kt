/*
 * Creates a dark, start-aligned text view that wraps to at most three lines and ends with an
 * ellipsis past that.
 */
package com.fentavio.storyly.storylypresenter.product.productdetail

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.view.View

import androidx.appcompat.widget.AppCompatTextView

import com.fentavio.storyly.util.TextViewUtils

internal class PriceTextViewFactory(
    private val context: Context
) : () -> AppCompatTextView {
    override fun invoke(): AppCompatTextView {
        return AppCompatTextView(context).apply {
            ellipsize = TextUtils.TruncateAt.END
            maxLines = 3
            includeFontPadding = false
            isHorizontallyScrolling = false
            gravity = Gravity.START
            setTextColor(Color.parseColor("#212121"))
            // TEXT_ALIGNMENT_GRAVITY makes the text follow the START gravity set above, so it
            // aligns to the leading edge in either text direction.
            textAlignment = View.TEXT_ALIGNMENT_GRAVITY
            // The shared style is applied last, so anything it sets overrides the values assigned
            // above.
            TextViewUtils.applyStyle(this)
        }
    }
}
