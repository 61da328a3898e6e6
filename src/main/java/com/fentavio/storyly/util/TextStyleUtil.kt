/*
 * Adds bold and italic to a text view's current typeface. Both flags give BOLD or ITALIC, which is
 * BOLD_ITALIC; neither flag gives NORMAL.
 */
package com.fentavio.storyly.util

import android.graphics.Typeface
import android.widget.TextView

internal object TextStyleUtil {

    /** Makes [textView]'s current typeface bold and/or italic. */
    fun applyStyle(textView: TextView, bold: Boolean, italic: Boolean) {
        val style = (if (bold) Typeface.BOLD else 0) or (if (italic) Typeface.ITALIC else 0)
        textView.setTypeface(textView.typeface, style)
    }
}
