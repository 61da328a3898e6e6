/*
 * Stored callback that, when invoked, asks the presenter to update the captured layer item.
 */
package com.fentavio.storyly.storylypresenter.storylylayer

import com.fentavio.storyly.data.StorylyLayerItem

internal class LayerUpdateAction(
    private val target: ProductListPresenter,
    private val item: StorylyLayerItem
) : () -> Unit {
    override fun invoke() {
        target.updateItem(item)
    }
}
