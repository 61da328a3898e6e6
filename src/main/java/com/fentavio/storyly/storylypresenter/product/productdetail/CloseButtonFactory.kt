/*
 * Builds the product detail's close button: a new center-cropped dismiss icon, wired to the detail
 * view passed in.
 */
package com.fentavio.storyly.storylypresenter.product.productdetail

import android.content.Context
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView

import com.fentavio.storyly.R

internal class CloseButtonFactory(
    private val context: Context,
    private val productDetail: ProductDetailView
) : () -> AppCompatImageView {
    override fun invoke(): AppCompatImageView {
        return AppCompatImageView(context).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
            setImageResource(R.drawable.st_dismiss)
            setOnClickListener {
                // A click removes no view here; it only sets the detail view's state to
                // BuyNowState.Default.
                productDetail.setState(BuyNowState.Default)
            }
        }
    }
}
