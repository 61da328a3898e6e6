/*
 * Acts only when a poll layer's animation is cancelled. It removes every listener from the layer's
 * animator set, marks the layer as cancelled and enables both buttons again.
 */
package com.fentavio.storyly.storylypresenter.storylylayer

import android.animation.Animator

internal class LayerAnimatorListener2(private val layer: StorylyPollView) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator?) {
    }

    override fun onAnimationRepeat(animation: Animator?) {
    }

    override fun onAnimationEnd(animation: Animator?) {
    }

    override fun onAnimationCancel(animation: Animator?) {
        layer.animatorSet?.removeAllListeners()
        layer.isAnimationCancelled = true

        layer.firstButton.isEnabled = true
        layer.secondButton.isEnabled = true
    }

}
