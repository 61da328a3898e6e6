/*
 * Builds the default player control view: it inflates the controls layout and hands each widget,
 * with its icons and the config skin, to the control binding. It also wires a settings panel that
 * swaps places with the control background. A visibility helper shows and hides the controls. An
 * observer attached to the binding keeps the controls shown while the time bar is being dragged
 * and reveals the settings button only when some track list is non-empty. Key presses are ignored.
 */
package ag.sportradar.avvplayer.player.controls

import ag.sportradar.avvplayer.R
import ag.sportradar.avvplayer.config.AVVConfig
import ag.sportradar.avvplayer.player.mediasession.MediaControllable
import ag.sportradar.avvplayer.player.modes.AVVModeControllable
import ag.sportradar.avvplayer.player.tracks.AVVTracks
import ag.sportradar.avvplayer.util.AVVLog

import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

class AVVDefaultControlOverlay: AVVControlOverlayDelegate {
    override fun onCreateControls(
        parent: ViewGroup,
        controlBinding: AVVPlayerControlBinding,
        mediaControllable: MediaControllable,
        modeControllable: AVVModeControllable,
        config: AVVConfig
    ): View {
        val inflater = LayoutInflater.from(parent.context)
        // Passing false for attachToRoot means parent only supplies layout parameters, so the
        // caller must add the returned view itself.
        val controlView = inflater.inflate(R.layout.avv_videoplayer_controls, parent, false)

        // This cast assumes the layout's root element is a ViewGroup, otherwise a
        // ClassCastException is thrown here.
        val controlRootView = controlView as ViewGroup
        val controlViewContainer = controlView.findViewById<View>(R.id.controlViewContainer) as ViewGroup
        // The helper gets both the whole root and the inner container, plus two timing values that
        // are passed through unchanged.
        val controlVisibilityLogic = AVVPlayerControlVisibilityV2(controlRootView, controlViewContainer, 500, 3000)
        controlVisibilityLogic.visibilityChangeListener = AVVDefaultControlVisibilityListener(controlBinding)

        controlBinding.bindPlayPauseButton(controlView.findViewById(R.id.playPauseButton), R.drawable.ic_avv_play, R.drawable.ic_avv_pause, config.skin)
        controlBinding.bindFullscreenButton(controlView.findViewById(R.id.fullscreenButton), R.drawable.ic_avv_fullscreen_enter, R.drawable.ic_avv_fullscreen_exit)
        controlBinding.bindLiveIndicatorView(controlView.findViewById(R.id.liveindicator), R.drawable.ic_avv_live_indicator, config.skin)
        controlBinding.bindPromotionButton(controlView.findViewById(R.id.promoButton), config.skin)
        controlBinding.bindChromecastButton(controlView.findViewById(R.id.chromecast))
        controlBinding.bindTimeBar(controlView.findViewById(R.id.timeBar), config.skin)
        controlBinding.bindDurationView(controlView.findViewById(R.id.duration), config.skin)
        controlBinding.bindPositionView(controlView.findViewById(R.id.position), config.skin)
        controlBinding.bindFastForwardButton(controlView.findViewById(R.id.fastForwardButton), config.skin)
        controlBinding.bindRewindButton(controlView.findViewById(R.id.rewindButton), config.skin)
        // All three selection lists reuse one item layout, each with its own title view and group
        // to fill.
        controlBinding.bindAudioSelectionView(controlView.findViewById(R.id.languageTitle), controlView.findViewById(R.id.languageGroup), R.layout.avv_item_language, config.skin)
        controlBinding.bindSubtitleSelectionView(controlView.findViewById(R.id.subtitleTitle), controlView.findViewById(R.id.subtitleGroup), R.layout.avv_item_language, config.skin)
        controlBinding.bindQualitySelectionView(controlView.findViewById(R.id.qualityTitle), controlView.findViewById(R.id.qualityGroup), R.layout.avv_item_language, config.skin)

        val settingsButton = controlView.findViewById<View>(R.id.settingsButton)
        val settingContainer = controlView.findViewById<View>(R.id.settingContainer)
        val controlBackground = controlView.findViewById<View>(R.id.controlBackground)
        // The guard makes a click while the panel is already open do nothing, and opening the
        // panel hides the control background so only one of the two is visible.
        settingsButton.setOnClickListener {
            if (settingContainer.visibility == View.GONE) {
                settingContainer.visibility = View.VISIBLE
                controlBackground.visibility = View.GONE
            }
        }
        val closeButton = controlView.findViewById<View>(R.id.closeSettingsButton)
        // Closing reverses the swap, and the guard ignores clicks when the panel is already
        // hidden.
        closeButton.setOnClickListener {
            if (settingContainer.visibility == View.VISIBLE) {
                settingContainer.visibility = View.GONE
                controlBackground.visibility = View.VISIBLE
            }
        }

        // Only three callbacks are overridden, and every other event keeps the default behaviour
        // of AVVDefaultPlayerControlsObserver.
        controlBinding.attachPlayerControlsObserver(object : AVVDefaultPlayerControlsObserver() {
            override fun onTimeBarScrubStop(progressMs: Long) {
                controlVisibilityLogic.hideAfterDelay()
            }

            // Forcing the controls visible on scrub start keeps them on screen while the user
            // drags, and scrub stop then starts the delayed hide.
            override fun onTimeBarScrubStart(progressMs: Long) {
                controlVisibilityLogic.show(true)
            }

            override fun onTracksChanged(tracks: AVVTracks) {
                // For example, one audio track with no subtitle or bitrate tracks gives true and
                // shows the button, while three empty lists give false and remove it with GONE.
                val hasTrack = tracks.audioTracks.isNotEmpty() || tracks.subtitleTracks.isNotEmpty() || tracks.bitrateTracks.isNotEmpty()
                controlView.findViewById<View>(R.id.settingsButton).visibility = if (hasTrack) View.VISIBLE else View.GONE

                // Each bitrate track is logged under the tag VideoTracks, and this loop has no
                // other effect.
                for (track in tracks.bitrateTracks) {
                    AVVLog.d("VideoTracks", track.toString())
                }
            }
        })

        return controlView
    }

    override fun onKeyDown(
        keyCode: Int,
        event: KeyEvent?,
        mediaControllable: MediaControllable,
        config: AVVConfig?
    ) {
        // Do nothing
    }
}
