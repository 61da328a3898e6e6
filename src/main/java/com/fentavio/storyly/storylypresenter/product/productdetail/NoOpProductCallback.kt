/*
 * A single shared callback with the four-argument product action signature that ignores every
 * argument, so it never calls the buy or add-to-cart callbacks it receives.
 */
package com.fentavio.storyly.storylypresenter.product.productdetail

import com.fentavio.storyly.data.managers.product.STRProductItem

internal object NoOpProductCallback : (STRProductItem, Int, (Int?) -> Unit, (String) -> Unit) -> Unit {
    override fun invoke(
        item: STRProductItem,
        variantIndex: Int,
        onBuy: (Int?) -> Unit,
        onAddToCarts: (String) -> Unit
    ) {
        // no-op
    }
}
