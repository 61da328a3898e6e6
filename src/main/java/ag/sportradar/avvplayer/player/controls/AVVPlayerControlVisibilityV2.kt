/*
 * Fades a controls container in and out, triggered by clicks on a separate toggle view, and hides
 * it again after an idle delay. toggle reads the container's own visibility to pick animateFadeIn
 * or animateFadeOut. Each of those replaces the shared AnimatorSet on the container's alpha and
 * notifies visibilityChangeListener as the animation starts. It then either schedules the delayed
 * hide or sets the container GONE when it ends. Each new fade cancels the previous one and clears
 * all posts on the Handler before starting, and nothing gates toggle or show.
 */
package ag.sportradar.avvplayer.player.controls

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Handler
import android.view.View
import android.view.ViewGroup

class AVVPlayerControlVisibilityV2(
    toggleView: ViewGroup,
    private val controlsContainerView: ViewGroup,
    private val animationDuration: Long = 500,
    private val showTimeDuration: Long = 3000
) {

    private var animator: AnimatorSet? = null
    /**
     * Handler() binds to the constructing thread's Looper, so the class must be built on a thread
     * that has one.
     */
    private val handler = Handler()

    /**
     * Уведомляет наблюдателя в том случае, когда изменилась видимость элементов управления.
     */
    var visibilityChangeListener: ControlVisibilityListener? = null

    init {
        toggleView.setOnClickListener { toggle() }
        hideAfterDelay()
    }

    private fun setControlViewGone() {
        controlsContainerView.visibility = View.GONE
    }

    private fun setChildViewsVisible() {
        if (controlsContainerView.visibility != View.VISIBLE) {
            controlsContainerView.visibility = View.VISIBLE
            controlsContainerView.requestLayout()
        }
    }

    /**
     * Callers can rearm the auto-hide here, for example after show(true). Each call adds another
     * post without clearing earlier ones.
     */
    fun hideAfterDelay() {
        if (showTimeDuration > 0) {
            handler.postDelayed({ hide() }, showTimeDuration)
        }
    }

    fun toggle() {
        if (areControlsVisible()) {
            animateFadeOut()
        } else {
            animateFadeIn(false)
        }
    }

    /**
     * The container stays VISIBLE through a fade-out, so a toggle during one restarts the fade-out
     * from the current alpha.
     */
    private fun areControlsVisible(): Boolean = controlsContainerView.visibility == View.VISIBLE

    internal fun hide() {
        if (areControlsVisible()) {
            animateFadeOut()
        }
    }

    fun show(lockVisible: Boolean) {
        if (!areControlsVisible()) {
            animateFadeIn(lockVisible)
        } else if (lockVisible) {
            handler.removeCallbacksAndMessages(null)
        }
    }

    private fun animateFadeIn(lockVisible: Boolean) {
        animator?.cancel()
        animator = AnimatorSet()
        animator?.duration = animationDuration
        animator?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                // Listeners hear true at the start of a fade-in and false at the start of a
                // fade-out. This happens before alpha changes, not when the container becomes
                // GONE.
                visibilityChangeListener?.onVisibilityChanged(true)
                setChildViewsVisible()
            }

            override fun onAnimationEnd(animation: Animator) {
                if (!lockVisible) {
                    hideAfterDelay()
                }
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}
        })
        // This runs after cancelling the previous set, whose end callback may have posted a hide,
        // so that hide is dropped too.
        handler.removeCallbacksAndMessages(null)
        animator?.cancel()
        animator?.playTogether(createFadeInAnimator(controlsContainerView))
        animator?.start()
    }

    private fun animateFadeOut() {
        animator?.cancel()
        animator = AnimatorSet()
        animator?.duration = animationDuration
        animator?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                visibilityChangeListener?.onVisibilityChanged(false)
                setChildViewsVisible()
            }

            override fun onAnimationEnd(animation: Animator) {
                // The container becomes GONE only here, once alpha has reached 0.
                setControlViewGone()
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}
        })
        handler.removeCallbacksAndMessages(null)
        animator?.cancel()
        animator?.playTogether(createFadeOutAnimator(controlsContainerView))
        animator?.start()
    }

    private fun createFadeInAnimator(view: View): Animator =
        ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)

    private fun createFadeOutAnimator(view: View): Animator =
        ObjectAnimator.ofFloat(view, "alpha", view.alpha, 0f)

    fun hideControlImmediately() {
        // Uses the same animated fade-out as hide, so the container is GONE only after
        // animationDuration has passed.
        if (areControlsVisible()) {
            animateFadeOut()
        }
    }

    /**
     * Интерфейс для уведомления о том, что видимость элеметов управления изменилась.
     */
    interface ControlVisibilityListener {
        /**
         * Уведомляем наблюдателя, что видимость элементов управления изменилась.
         *
         * @param visible Флаг, показывающий видны ли элементы управления.
         */
        fun onVisibilityChanged(visible: Boolean)
    }

}
