/*
 * Builds a single-line label text view with a generated unique id. It is returned as Any, so
 * callers must cast it.
 */
package com.fentavio.storyly.storylypresenter.product.productdetail

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

internal class LabelTextViewFactory(
    private val context: Context
) : () -> Any {

    override fun invoke(): Any {
        val instance = AppCompatTextView(context)
        with(instance) {
            id = View.generateViewId()
            isSingleLine = true
            ellipsize = TextUtils.TruncateAt.END
            // Together with the single line, turning off font padding and horizontal scrolling
            // keeps long text inside the view width. The text is then cut with an end ellipsis.
            gravity = Gravity.FILL_HORIZONTAL or Gravity.CLIP_HORIZONTAL
            includeFontPadding = false
            setHorizontallyScrolling(false)
        }
        return instance
    }
}
