/*
 * Wraps owner.refresh(item) for one StorylyLayer as a no-argument callback.
 */
package com.fentavio.storyly.storylypresenter.storylylayer

internal class ItemLoadAction(private val owner: ProductListPresenter, private val item: StorylyLayer) :
    () -> Unit {
    override fun invoke() {
        owner.refresh(item)
    }
}
