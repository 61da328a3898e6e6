/*
 * A fullscreen dialog shows player content in a frame kept at a 16:9 ratio and hides the system
 * bars while the dialog is attached to a window. onCreate inflates the layout and stores the
 * content frame. The ratio step then reads that frame. Attaching and regaining focus apply
 * immersive flags, and detaching restores plain layout flags. Key presses go to the supplied
 * listener before the default Dialog handling. Rotation is not handled automatically, so the owner
 * calls onConfigurationChanged.
 */
package ag.sportradar.avvplayer.player.ui

import ag.sportradar.avvplayer.R

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

/**
 * Dialog to provide an Activity as fullscreen without a theme change.
 *
 * @param context a [Context] the dialog will be attached to
 * @param keyDownListener a key down listener for the dialog
 */
class AVVPlayerFullscreenDialog(
    context: Context,
    private val keyDownListener: FullScreenDialogOnKeyDownListener,
) : Dialog(context, R.style.AVVFullScreenDialogStyle) {
    /**
     * Assigned in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var contentView: FrameLayout

    /**
     * @suppress
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.avv_fullscreen_dialog)

        // Must be set before the ratio step, which reads this frame's id.
        contentView = findViewById(R.id.contentview)
        setAspectRatioAccordingToOrientation()
    }

    /**
     * @suppress
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // The isShowing check skips focus events that arrive after dismissal, so only a visible
        // dialog re-hides the bars.
        if (hasFocus && isShowing) hideSystemUI()
    }

    /**
     * @suppress
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        hideSystemUI()
        setAspectRatioAccordingToOrientation()
    }

    /**
     * @suppress
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Keeps the stable fullscreen layout flags but drops the hide flags, so the bars reappear
        // when the dialog leaves the window.
        showSystemUI()
    }

    /**
     * @suppress
     */
    fun showSystemUI() {
        window?.decorView?.run {
            systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }
    }

    private fun hideSystemUI() {
        window?.decorView?.run {
            // With IMMERSIVE_STICKY, a swipe shows the bars only briefly and does not clear the
            // hide flags.
            systemUiVisibility =
                (
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_FULLSCREEN
                    )
        }
    }

    /**
     * @suppress
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The listener's reaction has no effect on the return value, so default keys keep their
        // normal Dialog behaviour.
        keyDownListener.onKeyDown(keyCode, event)
        return super.onKeyDown(keyCode, event)
    }

    /**
     * This is not a framework override; the owner must call it after a rotation to reapply the
     * ratio.
     */
    fun onConfigurationChanged() {
        setAspectRatioAccordingToOrientation()
    }

    private fun setAspectRatioAccordingToOrientation() {
        val root = findViewById<ConstraintLayout>(R.id.fullscreenRoot)
        val constraintSet =
            ConstraintSet().apply {
                // Cloning copies the root's current constraints, so applying the set changes only
                // the ratio. For example, a 1600 px wide frame becomes 900 px high when its height
                // is left for the ratio to derive.
                clone(root)
                setDimensionRatio(contentView.id, "16:9")
            }
        constraintSet.applyTo(root)
    }

    /**
     * Get a key down inside this dialog and forward it to a [FullScreenDialogOnKeyDownListener]
     */
    fun interface FullScreenDialogOnKeyDownListener {
        /**
         * This is called on every key down that reaches the dialog, before the dialog's own
         * handling.
         */
        fun onKeyDown(
            keyCode: Int,
            event: KeyEvent,
        )
    }
}
