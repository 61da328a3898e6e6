/*
 * A single shared callback that takes a product item and does nothing with it.
 */
package com.fentavio.storyly.storylypresenter.product.productdetail

import com.fentavio.storyly.data.managers.product.STRProductItem

internal object NoOpItemCallback : (STRProductItem) -> Unit {
    override fun invoke(item: STRProductItem) {
        // no-op
    }
}
