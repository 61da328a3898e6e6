/*
 * Builds a fresh ImageView on each call with a generated id, a transparent background, no padding
 * and the view disabled. FIT_CENTER scales the whole image to fit inside the view and keeps its
 * aspect ratio.
 */
package com.fentavio.storyly.storylypresenter.storylylayer

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView

internal class ImageViewFactory(private val context: Context) : () -> ImageView {
    override fun invoke(): ImageView {
        val imageViewInstance = ImageView(context)

        imageViewInstance.id = View.generateViewId()
        imageViewInstance.setBackgroundColor(Color.TRANSPARENT)
        imageViewInstance.isEnabled = false

        imageViewInstance.setPadding(
            0,
            0,
            0,
            0
        )
        imageViewInstance.scaleType =
            ImageView.ScaleType.FIT_CENTER
        return imageViewInstance
    }
}
