/*
 * Invokes the layer's onUserInteractionEnded callback when the runnable runs.
 */
package com.fentavio.storyly.storylypresenter.storylylayer

internal class UserInteractionEndedRunnable(private val layer: StorylyLayer) : Runnable {
    override fun run() {
        layer.onUserInteractionEnded.invoke()
    }
}
