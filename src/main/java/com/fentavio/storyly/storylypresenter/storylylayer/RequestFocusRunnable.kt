/*
 * Moves input focus to the layer's edit text when run.
 */
package com.fentavio.storyly.storylypresenter.storylylayer

internal class RequestFocusRunnable(private val layer: StorylyLayer) : Runnable {
    override fun run() {
        layer.editText.requestFocus()
    }
}
