/*
 * Fades a control overlay in and out on tap, and hides it again after an idle delay. A click on
 * the container calls toggle. toggle reads the first child's visibility to pick animateFadeIn or
 * animateFadeOut. Each of those builds a fresh AnimatorSet on the container's alpha, makes the
 * children VISIBLE as it starts, and either schedules the delayed hide or sets the children GONE
 * when it ends. The animator and the Handler queue are shared state: each new fade cancels the
 * previous one and clears all pending posts. allowToShow gates toggle and show, but hide and the
 * two forced-hide methods act regardless.
 */
package ag.sportradar.avvplayer.player.controls

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Handler
import android.view.View
import android.view.ViewGroup

class AVVPlayerControlVisibility(private val view: ViewGroup, private val animationDuration: Long = 500, private val showTimeDuration: Long = 3000) {
    private var animator: AnimatorSet? = null
    /**
     * Handler() binds to the constructing thread's Looper, so the class must be built on a thread
     * that has one, and the delayed hide runs there.
     */
    private val handler = Handler()
    private var allowToShow = true

    init {
        view.setOnClickListener { toggle() }
        hideAfterDelay()
    }

    private fun setChildViewsGone() {
        val childCount = view.childCount
        for (i in 0 until childCount) {
            view.getChildAt(i).visibility = View.GONE
        }
    }

    private fun setChildViewsVisible() {
        val childCount = view.childCount
        for (i in 0 until childCount) {
            val childView = view.getChildAt(i)
            if (childView.visibility != View.VISIBLE) {
                childView.visibility = View.VISIBLE
                childView.requestLayout()
            }
        }
    }

    private fun hideAfterDelay() {
        // A zero or negative showTimeDuration disables auto-hide, so the controls stay up until
        // tapped.
        if (showTimeDuration > 0) {
            handler.postDelayed({ hide() }, showTimeDuration)
        }
    }

    fun toggle() {
        if (allowToShow) {
            // During a fade-out the children stay VISIBLE until it ends, so a tap then restarts
            // the fade-out from the current alpha instead of fading in.
            if (areChildViewsVisible()) {
                animateFadeOut()
            } else {
                animateFadeIn(false)
            }
        }
    }

    /**
     * Only the first child is checked, and an empty container counts as hidden.
     */
    private fun areChildViewsVisible(): Boolean {
        if (view.childCount > 0) {
            val childView = view.getChildAt(0)
            return childView.visibility == View.VISIBLE
        }
        return false
    }

    internal fun hide() {
        if (areChildViewsVisible()) {
            animateFadeOut()
        }
    }

    fun show(lockVisible : Boolean) {
        if (allowToShow) {
            if (!areChildViewsVisible()) {
                animateFadeIn(lockVisible)
            } else if (lockVisible) {
                // When the controls are already visible, locking just drops the pending auto-hide.
                handler.removeCallbacksAndMessages(null)
            }
        }
    }

    private fun animateFadeIn(lockVisible : Boolean){
        animator?.cancel()
        animator = AnimatorSet()
        animator?.duration = animationDuration
        animator?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                setChildViewsVisible()
            }

            override fun onAnimationEnd(animation: Animator) {
                // With the defaults, a tap at 0 ms ends its fade-in at 500 ms, and the fade-out
                // starts at 3500 ms.
                if (!lockVisible) {
                    hideAfterDelay()
                }
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}
        })
        handler.removeCallbacksAndMessages(null)
        animator?.cancel()
        animator?.playTogether(createFadeInAnimator(view))
        animator?.start()
    }

    private fun animateFadeOut() {
        animator?.cancel()
        animator = AnimatorSet()
        animator?.duration = animationDuration
        animator?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                setChildViewsVisible()
            }

            override fun onAnimationEnd(animation: Animator) {
                setChildViewsGone()
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}
        })
        // This runs after the cancel above, so a hide posted by the cancelled fade-in's end
        // callback is dropped as well.
        handler.removeCallbacksAndMessages(null)
        animator?.cancel()
        animator?.playTogether(createFadeOutAnimator(view))
        animator?.start()
    }

    private fun createFadeInAnimator(view: View): Animator {
        return ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)
    }

    private fun createFadeOutAnimator(view: View): Animator {
        // Starts from the current alpha, so an interrupted fade-in fades down without a jump. A
        // fade-in always restarts from 0.
        return ObjectAnimator.ofFloat(view, "alpha", view.alpha, 0f)
    }

    internal fun allowToShow(allow : Boolean) {
        allowToShow = allow
        if (!allow && (areChildViewsVisible() || animator?.isRunning == true || animator?.isStarted == true)) {
            handler.removeCallbacksAndMessages(null)
            animator?.cancel()

            if (areChildViewsVisible()) {
                val childCount = view.childCount
                for (i in 0 until childCount) view.getChildAt(i).visibility = View.GONE
                // Resetting alpha to 0 hides the container background too, matching the state a
                // fade-out leaves.
                view.alpha = 0f
            }
        }
    }

    internal fun setChildViewsAndBackgroundGone() {
        val childCount = view.childCount
        for (i in 0 until childCount) {
            val childView = view.getChildAt(i)
            childView.visibility = View.GONE
        }
        // Hides without animation and ignores allowToShow, but leaves any running animator and
        // pending hide in place.
        view.alpha = 0f
    }

}
