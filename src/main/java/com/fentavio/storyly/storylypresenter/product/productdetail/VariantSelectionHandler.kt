/*
 * On a variant choice, first selects that variant on the detail view, then reports the view's
 * current product as selected.
 */
package com.fentavio.storyly.storylypresenter.product.productdetail

import com.fentavio.storyly.data.managers.product.STRProductVariant

internal class VariantSelectionHandler(
    private val productDetail: ProductDetailView
) : (STRProductVariant) -> Unit {
    override fun invoke(variant: STRProductVariant) {
        productDetail.selectVariant(variant)
        productDetail.onProductSelected(productDetail.product)
    }
}
