package com.fentavio.storyly.util.ui.blur

import android.content.Context
import android.graphics.Color
import android.widget.FrameLayout

/** Frosted backdrop behind a layer's content: a translucent white pane. */
internal class BlurView(context: Context) : FrameLayout(context) {
    init {
        setBackgroundColor(Color.argb(102, 255, 255, 255))
    }
}
