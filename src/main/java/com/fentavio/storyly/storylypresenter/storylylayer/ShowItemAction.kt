package com.fentavio.storyly.storylypresenter.storylylayer

internal class ShowItemAction(private val owner: ProductListPresenter, private val item: StoryItem) : () -> Unit {
    override fun invoke() {
        owner.updateItem(item, visible = true)
    }
}
