/*
 * Builds a compact single-line TextView whose width is capped by DimensionUtils.dpToPx(75).
 * Overflowing text ends with an ellipsis, and no font padding is added.
 */
package com.fentavio.storyly.storylypresenter.storylylayer

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.fentavio.storyly.util.DimensionUtils

internal class TextViewFactory(private val context: Context) : () -> TextView {
    override fun invoke(): TextView {
        val textViewInstance = TextView(context)
        textViewInstance.id = View.generateViewId()
        textViewInstance.maxLines = 1
        textViewInstance.minLines = 1
        textViewInstance.ellipsize =
            TextUtils.TruncateAt.END
        // toInt truncates the converted value, so a result of 150.9 becomes a cap of 150 px.
        textViewInstance.maxWidth =
            DimensionUtils.dpToPx(75).toInt()
        textViewInstance.textAlignment =
            View.TEXT_ALIGNMENT_GRAVITY
        textViewInstance.includeFontPadding = false
        textViewInstance.setLineSpacing(
            0f,
            0f
        )
        textViewInstance.setHorizontallyScrolling(false)
        return textViewInstance
    }
}
