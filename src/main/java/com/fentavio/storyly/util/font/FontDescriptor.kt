package com.fentavio.storyly.util.font

import android.graphics.Typeface

/** A layer's font: a font file ([fontPath]) or, without one, [fontType] at [weight] (1 = regular). */
data class FontDescriptor(val fontPath: String?, val fontType: Typeface, val weight: Int)
