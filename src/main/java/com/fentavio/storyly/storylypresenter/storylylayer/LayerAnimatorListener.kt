/*
 * At animation start, resets the layer for display and reveals its input container and send
 * button. The end, cancel and repeat events are ignored.
 */
package com.fentavio.storyly.storylypresenter.storylylayer

import android.animation.Animator
import android.view.View

internal class LayerAnimatorListener(private val layer: StorylyLayer) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        layer.resetForShow()
        layer.inputContainer.visibility = View.VISIBLE
        layer.sendButton.visibility = View.VISIBLE
        layer.sendButton.isEnabled = false
        // Focus is requested in a later handler message, after this callback returns.
        layer.handler.post(RequestFocusRunnable(layer))
    }

    override fun onAnimationEnd(animation: Animator) {
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
