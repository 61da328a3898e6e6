/*
 * Creates a bare ImageView on each call and sets nothing but a freshly generated id, leaving all
 * styling to the caller.
 */
package com.fentavio.storyly.storylypresenter.storylylayer

import android.content.Context
import android.view.View
import android.widget.ImageView

internal class PlainImageViewFactory(private val context: Context) : () -> ImageView {
    override fun invoke(): ImageView {
        val imageViewInstance = ImageView(context)
        imageViewInstance.id = View.generateViewId()

        return imageViewInstance
    }
}
