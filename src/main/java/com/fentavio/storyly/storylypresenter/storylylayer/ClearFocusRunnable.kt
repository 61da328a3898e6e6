/*
 * Clears focus from the given layer's edit text whenever the runnable is executed.
 */
package com.fentavio.storyly.storylypresenter.storylylayer

internal class ClearFocusRunnable(private val layer: StorylyLayer) : Runnable {
    override fun run() {
        layer.editText.clearFocus()
    }
}
