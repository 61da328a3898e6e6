/*
 * Stores the products the list view reports as the layer's selected products, then passes the
 * layer's item to the layer's click callback.
 */
package com.fentavio.storyly.storylypresenter.storylylayer.storylyProductList

import com.fentavio.storyly.data.managers.product.STRProductItem

internal class ProductsLoadedHandler(
    private val layer: StorylyProductListLayer
) : (List<STRProductItem>) -> Unit {
    override fun invoke(products: List<STRProductItem>) {
        layer.storylyLayer.selectedProducts = products
        layer.onProductClick(layer.storylyLayerItem)
    }
}
