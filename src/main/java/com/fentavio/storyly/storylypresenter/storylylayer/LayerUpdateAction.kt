package com.fentavio.storyly.storylypresenter.storylylayer

internal class LayerUpdateAction(
    private val target: ProductListPresenter,
    private val item: LayerItem
) : () -> Unit {
    override fun invoke() {
        target.updateItem(item)
    }
}
