/*
 * When the animator starts, begins a 600 ms drawable transition and makes the target's view
 * visible, so the view shows as the animation begins.
 */
package com.fentavio.storyly.storylypresenter.storylylayer

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.drawable.TransitionDrawable
import android.view.View

internal class TransitionAnimatorListener(
    private val transition: TransitionDrawable,
    private val view: VisibilityTarget
) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        transition.startTransition(600)
        view.view.visibility = View.VISIBLE
    }
}
