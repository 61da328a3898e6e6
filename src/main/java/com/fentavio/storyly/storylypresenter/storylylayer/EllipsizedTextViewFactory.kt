/*
 * Builds a fresh TextView on each call for short captions of one or two lines that end in an
 * ellipsis, 30 to 145 dp wide, then hands it to TextViewUtils.configure for shared setup.
 */
package com.fentavio.storyly.storylypresenter.storylylayer

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.fentavio.storyly.util.DimensionUtils
import com.fentavio.storyly.util.TextViewUtils

internal class EllipsizedTextViewFactory(private val context: Context) : () -> TextView {
    override fun invoke(): TextView {
        val textViewInstance = TextView(context)
        textViewInstance.id = View.generateViewId()
        textViewInstance.ellipsize =
            TextUtils.TruncateAt.END
        textViewInstance.maxLines = 2

        textViewInstance.minLines = 1
        // This height is in raw pixels, not dp, unlike the widths below, which go through dpToPx.
        textViewInstance.minHeight = 20
        textViewInstance.minWidth =
            DimensionUtils.dpToPx(30).toInt()
        textViewInstance.maxWidth =
            DimensionUtils.dpToPx(145).toInt()
        // Horizontal scrolling is off, so text wraps at maxWidth and any text past the second line
        // is cut with an ellipsis.
        textViewInstance.setHorizontallyScrolling(false)
        textViewInstance.gravity =
            Gravity.START
        textViewInstance.textAlignment =
            View.TEXT_ALIGNMENT_GRAVITY

        TextViewUtils.configure(textViewInstance)
        return textViewInstance
    }
}
