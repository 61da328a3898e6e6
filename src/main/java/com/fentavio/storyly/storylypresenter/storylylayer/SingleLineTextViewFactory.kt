/*
 * Creates a centered, single-line AppCompatTextView that ends overflowing text with an ellipsis.
 * Unlike ShortTextViewFactory, it applies no TextViewUtils style.
 */
package com.fentavio.storyly.storylypresenter.storylylayer

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

internal class SingleLineTextViewFactory(private val context: Context) : () -> AppCompatTextView {
    override fun invoke(): AppCompatTextView {
        return AppCompatTextView(context).apply {
            id = View.generateViewId()
            maxLines = 1
            minLines = 1
            gravity = Gravity.CENTER
            textAlignment = View.TEXT_ALIGNMENT_GRAVITY
            includeFontPadding = false
            ellipsize = TextUtils.TruncateAt.END
            // With horizontal scrolling off, the line is bounded by the view's width, so the end
            // ellipsis applies at that width.
            setHorizontallyScrolling(false)
        }
    }
}
