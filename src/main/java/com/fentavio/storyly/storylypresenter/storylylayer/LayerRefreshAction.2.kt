package com.fentavio.storyly.storylypresenter.storylylayer

internal class LayerRefreshAction(private val owner: ProductListPresenter, private val layer: LayerHolder) :
    () -> Unit {
    override fun invoke() {
        owner.refresh(layer, ready = false)
    }
}
