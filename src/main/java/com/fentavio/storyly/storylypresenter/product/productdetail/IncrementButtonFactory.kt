/*
 * Builds the increase button: an image view showing the increase icon, stretched to fill its
 * bounds. Each tap adds one to the owner's quantity.
 */
package com.fentavio.storyly.storylypresenter.product.productdetail

import android.content.Context
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.fentavio.storyly.R

internal class IncrementButtonFactory(
    private val context: Context,
    private val owner: QuantitySelectorView
) : () -> AppCompatImageView {

    override fun invoke(): AppCompatImageView {
        val instance = AppCompatImageView(context)
        with(instance) {
            setImageResource(R.drawable.st_incrase_icon)
            scaleType = ImageView.ScaleType.FIT_XY
            // Nothing here caps the value, so any upper limit must come from the owner's quantity
            // setter.
            setOnClickListener { owner.quantity += 1 }
        }
        return instance
    }
}
