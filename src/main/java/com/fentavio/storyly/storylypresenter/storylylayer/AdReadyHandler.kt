/*
 * Turns an Int callback into owner.refresh(layer, value, true) for one fixed layer.
 */
package com.fentavio.storyly.storylypresenter.storylylayer

internal class AdReadyHandler(private val owner: ProductListPresenter, private val layer: LayerEntry) :
    (Int) -> Unit {
    override fun invoke(value: Int) {
        owner.refresh(layer, value, true)
    }
}
