/*
 * Supplies a new BlurView bound to the given context each time the factory is invoked.
 */
package com.fentavio.storyly.storylypresenter.storylylayer

import android.content.Context
import com.fentavio.storyly.util.ui.blur.BlurView

internal class BlurViewFactory(private val context: Context) : () -> BlurView {
    override fun invoke(): BlurView {
        return BlurView(context)
    }
}
