/*
 * Builds a single-line text view with a generated id whose text is drawn with a line through it.
 * Overflowing text is cut with an end ellipsis, and the view is returned as Any.
 */
package com.fentavio.storyly.storylypresenter.product.productdetail

import android.content.Context
import android.graphics.Paint
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

internal class StrikeThroughTextViewFactory(
    private val context: Context
) : () -> Any {

    override fun invoke(): Any {
        val instance = AppCompatTextView(context)
        with(instance) {
            id = View.generateViewId()
            isSingleLine = true
            ellipsize = TextUtils.TruncateAt.END
            includeFontPadding = false
            gravity = Gravity.FILL_HORIZONTAL or Gravity.CLIP_HORIZONTAL
            setLineSpacing(0f, 0f)
            // OR-ing the flag adds the strike line and keeps every paint flag the view already
            // has.
            paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            setHorizontallyScrolling(false)
        }
        return instance
    }
}
