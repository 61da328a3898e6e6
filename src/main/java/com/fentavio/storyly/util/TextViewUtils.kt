package com.fentavio.storyly.util

import android.text.Layout
import android.widget.TextView

internal object TextViewUtils {

    /** Simple line breaking without hyphens, as story texts are laid out. */
    fun configure(textView: TextView) {
        textView.breakStrategy = Layout.BREAK_STRATEGY_SIMPLE
        textView.hyphenationFrequency = Layout.HYPHENATION_FREQUENCY_NONE
    }

    /** Story text style: [configure] without extra font padding. */
    fun applyStyle(textView: TextView) {
        configure(textView)
        textView.includeFontPadding = false
    }
}
