/*
 * Watches a bottom sheet and, once it is hidden, detaches the product detail view from its parent,
 * then either reports a successful purchase or resumes.
 */
package com.fentavio.storyly.storylypresenter.product.productdetail

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.google.android.material.bottomsheet.BottomSheetBehavior

internal class SheetDismissCallback(
    private val behavior: BottomSheetBehavior<FrameLayout>,
    private val productDetail: ProductDetailView
) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        // no-op
    }

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        // This reads behavior.state rather than newState, so it checks the behavior's current
        // state.
        if (behavior.state == BottomSheetBehavior.STATE_HIDDEN) {
            (productDetail.parent as? ViewGroup)?.removeView(productDetail)
            // Only WithSuccess takes the success path; every other state, Default included,
            // resumes.
            if (productDetail.buyNowState == BuyNowState.WithSuccess) {
                productDetail.onBuyNowSuccess()
            } else {
                productDetail.resume()
            }
        }
    }
}
