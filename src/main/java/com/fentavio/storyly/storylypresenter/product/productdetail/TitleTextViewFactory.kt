/*
 * Creates a dark, start-aligned text view with no text, font padding or horizontal scrolling, so
 * the caller's text wraps instead of running sideways.
 */
package com.fentavio.storyly.storylypresenter.product.productdetail

import android.content.Context
import android.graphics.Color
import android.view.Gravity

import androidx.appcompat.widget.AppCompatTextView

internal class TitleTextViewFactory(
    private val context: Context
) : () -> AppCompatTextView {
    override fun invoke(): AppCompatTextView {
        return AppCompatTextView(context).apply {
            gravity = Gravity.START
            setTextColor(Color.parseColor("#212121"))
            includeFontPadding = false
            isHorizontallyScrolling = false
        }
    }
}
