package com.fentavio.storyly.util.font

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import java.io.File

/** A text view that takes a layer's [FontDescriptor]. */
internal class FontTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    /** Sets the font (the file's when it can be read, else the descriptor's typeface), then calls [onApplied]. */
    fun applyFont(font: FontDescriptor, onApplied: () -> Unit) {
        val file = font.fontPath?.let(::File)?.takeIf { it.canRead() }
        typeface = file?.let(Typeface::createFromFile)
            ?: Typeface.create(font.fontType, if (font.weight > 1) Typeface.BOLD else Typeface.NORMAL)
        onApplied()
    }
}
