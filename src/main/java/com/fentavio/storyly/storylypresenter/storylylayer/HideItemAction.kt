/*
 * Deferred callback that asks the presenter to update the given item as not visible.
 */
package com.fentavio.storyly.storylypresenter.storylylayer

import com.fentavio.storyly.data.StorylyLayerItem

internal class HideItemAction(private val owner: ProductListPresenter, private val item: StorylyLayerItem) : () -> Unit {
    override fun invoke() {
        owner.updateItem(item, visible = false)
    }
}
