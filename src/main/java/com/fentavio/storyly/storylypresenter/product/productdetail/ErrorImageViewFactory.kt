/*
 * Creates an image view that shows the round error drawable.
 */
package com.fentavio.storyly.storylypresenter.product.productdetail

import android.content.Context
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView

import com.fentavio.storyly.R

internal class ErrorImageViewFactory(
    private val context: Context
) : () -> AppCompatImageView {
    override fun invoke(): AppCompatImageView {
        return AppCompatImageView(context).apply {
            setImageResource(R.drawable.st_round_error)
            // FIT_XY stretches the drawable to the view's bounds without keeping its aspect ratio,
            // so a non-square size would distort the icon.
            scaleType = ImageView.ScaleType.FIT_XY
        }
    }
}
