/*
 * Calls the ad layer's onUserActionClick with a fixed item; that lateinit callback must be set
 * first.
 */
package com.fentavio.storyly.storylypresenter.storylylayer

import com.fentavio.storyly.data.StorylyLayerItem

internal class UserActionClickAction(private val layer: AdLayerView, private val item: StorylyLayerItem) :
    () -> Unit {
    override fun invoke() {
        layer.onUserActionClick(item)
    }
}
