/*
 * On becoming visible, collapses the layer's input if its container is still showing. Calls with
 * false do nothing.
 */
package com.fentavio.storyly.storylypresenter.storylylayer

import android.view.View

internal class VisibilityChangeHandler(private val layer: StorylyLayer) : (Boolean) -> Unit {
    override fun invoke(visible: Boolean) {
        if (visible && layer.inputContainer.visibility == View.VISIBLE) {
            layer.collapseInput()
        }
    }
}
