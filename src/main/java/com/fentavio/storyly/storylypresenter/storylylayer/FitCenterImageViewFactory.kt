/*
 * Makes an ImageView with a generated id that scales its image uniformly to fit inside the view
 * and centers it.
 */
package com.fentavio.storyly.storylypresenter.storylylayer

import android.content.Context
import android.view.View
import android.widget.ImageView

internal class FitCenterImageViewFactory(private val context: Context) : () -> ImageView {
    override fun invoke(): ImageView {
        return ImageView(context).apply {
            id = View.generateViewId()
            scaleType = ImageView.ScaleType.FIT_CENTER
        }
    }
}
