/*
 * Creates a centered AppCompatTextView for short labels of one or two lines. Text that does not
 * fit is cut with an ellipsis at the end, and styling comes from TextViewUtils.
 */
package com.fentavio.storyly.storylypresenter.storylylayer

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.fentavio.storyly.util.TextViewUtils

internal class ShortTextViewFactory(private val context: Context) : () -> AppCompatTextView {
    override fun invoke(): AppCompatTextView {
        return AppCompatTextView(context).apply {
            id = View.generateViewId()
            minLines = 1
            maxLines = 2
            gravity = Gravity.CENTER
            textAlignment = View.TEXT_ALIGNMENT_GRAVITY
            includeFontPadding = false
            // When text needs more than two lines, the second line ends in an ellipsis.
            ellipsize = TextUtils.TruncateAt.END
            setHorizontallyScrolling(false)
            TextViewUtils.applyStyle(this)
        }
    }
}
