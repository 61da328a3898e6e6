/*
 * Wraps one product-list layer item as a no-argument callback that, when run, passes that item to
 * the owner's bindProduct.
 */
package com.fentavio.storyly.storylypresenter.storylylayer

import com.fentavio.storyly.storylypresenter.storylylayer.storylyProductList.StorylyProductListLayer

internal class LayerProductListAction(
    private val owner: ProductListPresenter,
    private val productItem: StorylyProductListLayer
) : () -> Unit {
    override fun invoke() {
        owner.bindProduct(productItem)
    }
}
