/*
 * Builds a single-line TextView that draws its text struck through, no wider than 60dp, and ends
 * the text with an ellipsis when it does not fit.
 */
package com.fentavio.storyly.storylypresenter.storylylayer

import android.content.Context
import android.graphics.Paint
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.fentavio.storyly.util.DimensionUtils

internal class StrikeTextViewFactory(private val context: Context) : () -> TextView {
    override fun invoke(): TextView {
        val textViewInstance = TextView(context)
        textViewInstance.id = View.generateViewId()
        textViewInstance.maxLines = 1
        textViewInstance.minLines = 1
        textViewInstance.ellipsize =
            TextUtils.TruncateAt.END
        textViewInstance.maxWidth =
            DimensionUtils.dpToPx(60).toInt()

        textViewInstance.includeFontPadding = false
        textViewInstance.textAlignment =
            View.TEXT_ALIGNMENT_GRAVITY
        textViewInstance.setLineSpacing(
            0f,
            0f
        )
        // The strike flag is OR-ed into the existing paint flags, so any flags already set stay in
        // place.
        textViewInstance.paintFlags =
            textViewInstance.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

        textViewInstance.setHorizontallyScrolling(false)
        return textViewInstance
    }
}
