/*
 * Builds a TV control overlay by inflating a layout, binding each control view to the shared
 * AVVPlayerControlBinding, and wrapping the layout in a visibility controller. Remote-control keys
 * then drive playback through MediaControllable and show, hide or toggle that controller. Call
 * onCreateControls before onKeyDown: the controller field is null until then, so earlier keys
 * still seek or play but change no visibility. D-pad left and right seek by the configured number
 * of seconds, play/pause switches playback, and center toggles the overlay.
 */
package ag.sportradar.avvplayer.player.controls

import ag.sportradar.avvplayer.R
import ag.sportradar.avvplayer.config.AVVConfig
import ag.sportradar.avvplayer.player.mediasession.MediaControllable
import ag.sportradar.avvplayer.player.modes.AVVModeControllable
import ag.sportradar.avvplayer.player.ui.view.AVVTimebar

import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

class TvControls : AVVControlOverlayDelegate {

    /**
     * Set only by onCreateControls, and replaced on each call, so only the most recently created
     * layout responds to key events.
     */
    var avvPlayerControlVisibilityV2: AVVPlayerControlVisibilityV2? = null

    override fun onCreateControls(
        parent: ViewGroup,
        controlBinding: AVVPlayerControlBinding,
        mediaControllable: MediaControllable,
        modeControllable: AVVModeControllable,
        config: AVVConfig
    ): View {
        // Inflated with attachToRoot false, so the caller must add the returned view to parent
        // itself.
        val layoutView = LayoutInflater.from(parent.context)
            .inflate(
                R.layout.tv_videoplayer_controls,
                parent,
                false
            )

        // Each bind call looks up a view by id in the inflated layout, so every id used here must
        // exist in tv_videoplayer_controls.
        controlBinding.bindPlayPauseButton(
            layoutView.findViewById<ImageView>(R.id.playPauseButton),
            R.drawable.ic_avv_play,
            R.drawable.ic_avv_pause,
            config.skin
        )

        controlBinding.bindLiveIndicatorView(
            layoutView.findViewById<ImageView>(R.id.liveindicator),
            R.drawable.ic_avv_live_indicator,
            config.skin
        )

        controlBinding.bindFullscreenButton(
            layoutView.findViewById<ImageView>(R.id.fullscreenButton),
            R.drawable.ic_avv_fullscreen_enter,
            R.drawable.ic_avv_fullscreen_exit
        )

        controlBinding.bindPromotionButton(
            layoutView.findViewById<TextView>(R.id.promoButton),
            config.skin
        )

        controlBinding.bindTimeBar(
            layoutView.findViewById<AVVTimebar>(R.id.timeBar),
            config.skin
        )

        controlBinding.bindDurationView(
            layoutView.findViewById<TextView>(R.id.duration),
            config.skin
        )

        controlBinding.bindPositionView(
            layoutView.findViewById<TextView>(R.id.position),
            config.skin
        )

        // The root layout is cast to ViewGroup and used as the toggle target, while the inner
        // container is handed over separately as the view holding the controls.
        avvPlayerControlVisibilityV2 = AVVPlayerControlVisibilityV2(
            toggleView = layoutView as ViewGroup,
            controlsContainerView = layoutView.findViewById<ConstraintLayout>(R.id.controlViewContainer) as ViewGroup,
            animationDuration = 500,
            showTimeDuration = 3000
        ).apply {
            // The listener gets the same controlBinding used for the views above, so visibility
            // changes are reported against these bound controls.
            visibilityChangeListener = AVVDefaultControlVisibilityListener(controlBinding)
        }

        return layoutView
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?, mediaControllable: MediaControllable, config: AVVConfig?) {
        when(keyCode) {
            KeyEvent.KEYCODE_DPAD_LEFT -> {
                // Seeking shows the controls with lockVisible true, unlike a pause, which shows
                // them with lockVisible false.
                avvPlayerControlVisibilityV2?.show(lockVisible = true)
                // The step in milliseconds is seekButtonSeconds times 1000; with no config or
                // timeSkip it falls back to 10 seconds, giving 10000.
                mediaControllable.rewind(1000 * (config?.timeSkip?.seekButtonSeconds
                    ?: 10).toLong())

            }
            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                avvPlayerControlVisibilityV2?.show(lockVisible = true)
                mediaControllable.fastForward(1000 * (config?.timeSkip?.seekButtonSeconds
                    ?: 10).toLong())
            }
            KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE -> {
                // Pausing shows the controls and resuming hides them, so the overlay is up while
                // playback is stopped.
                if (mediaControllable.isPlaying) {
                    mediaControllable.pause()
                    avvPlayerControlVisibilityV2?.show(lockVisible = false)
                } else {
                    mediaControllable.play()
                    avvPlayerControlVisibilityV2?.hide()
                }
            }
            KeyEvent.KEYCODE_DPAD_CENTER -> {
                // Any other key code is ignored, and nothing is returned, so the caller cannot
                // tell whether a key was handled.
                avvPlayerControlVisibilityV2?.toggle()
            }
        }
    }
}
