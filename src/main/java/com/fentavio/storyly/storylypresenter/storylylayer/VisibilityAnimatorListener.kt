/*
 * Shows the target's view when the animator starts, so it is visible throughout the animation, not
 * only after it ends.
 */
package com.fentavio.storyly.storylypresenter.storylylayer

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

internal class VisibilityAnimatorListener(private val view: VisibilityTarget) :
    AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        view.view.visibility = View.VISIBLE
    }
}
