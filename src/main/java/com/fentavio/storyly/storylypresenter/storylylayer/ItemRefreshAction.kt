/*
 * Wraps owner.refresh(item) for one StorylyPollView as a no-argument callback.
 */
package com.fentavio.storyly.storylypresenter.storylylayer

internal class ItemRefreshAction(private val owner: ProductListPresenter, private val item: StorylyPollView) :
    () -> Unit {
    override fun invoke() {
        owner.refresh(item)
    }
}
