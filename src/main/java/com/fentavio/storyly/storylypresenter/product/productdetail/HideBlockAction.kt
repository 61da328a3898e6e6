/*
 * Action handed to the content animation that sets the content block to GONE, so it takes no
 * layout space.
 */
package com.fentavio.storyly.storylypresenter.product.productdetail

import android.view.View

internal class HideBlockAction(private val owner: ProductBuyNowView) : () -> Unit {
    override fun invoke() = with(owner) { contentLayout.visibility = View.GONE }
}
