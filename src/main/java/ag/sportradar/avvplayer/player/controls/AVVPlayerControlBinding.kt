/*
 * Binds player control views to a media session and a mode manager, and keeps them in step with
 * playback state, progress and track changes. Each bind call either configures a view once or
 * wraps it in a small state object implementing one of the nested ButtonState interfaces, then
 * stores it in a per-kind list. The callbacks onStateChanged, onMediaProgressChanged and
 * onTracksChanged fan out to every stored item, while taps and time bar scrubbing go back to
 * MediaControllable and are reported to attached AVVPlayerControlsObservers. setConfig must run
 * before binding, because bind calls read the show flags and the lateinit promoButtonText when
 * they are called. release clears the observer list and every list the state and progress
 * callbacks walk.
 */
package ag.sportradar.avvplayer.player.controls

import ag.sportradar.avvplayer.R
import ag.sportradar.avvplayer.config.AVVConfig
import ag.sportradar.avvplayer.player.chromecast.CastButtonAvailability
import ag.sportradar.avvplayer.player.feature.FeatureOverlayCreator
import ag.sportradar.avvplayer.player.feature.PromoButtonAvailability
import ag.sportradar.avvplayer.player.mediasession.MediaControllable
import ag.sportradar.avvplayer.player.mediasession.MediaPlaybackState
import ag.sportradar.avvplayer.player.modes.AVVModeControllable
import ag.sportradar.avvplayer.player.modes.PlayerMode
import ag.sportradar.avvplayer.player.progress.AVVMediaProgressObserver
import ag.sportradar.avvplayer.player.skin.AVVColor
import ag.sportradar.avvplayer.player.skin.Skin
import ag.sportradar.avvplayer.player.states.AVVPlayerState
import ag.sportradar.avvplayer.player.states.AVVStateObserver
import ag.sportradar.avvplayer.player.tracks.AVVBitrateTrack
import ag.sportradar.avvplayer.player.tracks.AVVLanguageTrack
import ag.sportradar.avvplayer.player.tracks.AVVTrack
import ag.sportradar.avvplayer.player.tracks.AVVTrackObserver
import ag.sportradar.avvplayer.player.tracks.AVVTracks
import ag.sportradar.avvplayer.player.ui.view.AVVTimebar
import ag.sportradar.avvplayer.util.fromMillisToReadableDuration
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.mediarouter.app.MediaRouteButton
import com.google.android.exoplayer2.ui.TimeBar
import com.google.android.gms.cast.framework.CastButtonFactory
import java.util.Formatter
import java.util.Locale
import kotlin.math.abs

/**
 * context inflates track list items and sets up cast buttons, mediaSession receives every playback
 * command, and modeManager is asked once whether only presentation mode exists and is toggled by
 * the fullscreen button.
 */
class AVVPlayerControlBinding(
    internal val context: Context,
    internal val mediaSession: MediaControllable,
    internal val modeManager: AVVModeControllable
) : AVVStateObserver,
    TimeBar.OnScrubListener,
    AVVMediaProgressObserver,
    AVVPlayerControlsObservable,
    AVVTrackObserver {

    /**
     * Core element subtypes.
     */
    internal interface ButtonState<out T : View> {
        /**
         * The single view a state wrapper changes in response to the binding's callbacks.
         */
        val view: T

        /**
         * What "enabled" means depends on the implementation: some wrappers show their view, the
         * play button variants do nothing.
         */
        fun onStateEnabled()

        fun onStateDisabled()
    }

    private interface ToggleButtonState<out T : View> : ButtonState<T> {
        fun onStateToggleOn()

        fun onStateToggleOff()
    }

    /**
     * Used only for live streams: onStateLive is sent when playback is within 30 seconds of the
     * stream end, onStateDVR otherwise.
     */
    internal interface LiveIndicatorState<out T : View> : ButtonState<T> {
        fun onStateDVR()

        fun onStateLive()
    }

    /**
     * onStatePlaying and onStatePaused come from MediaPlaybackState changes, and ENDED arrives as
     * onStateDisabled.
     */
    internal interface PlayButtonState<out T : View> : ButtonState<T> {
        fun onStatePlaying()

        fun onStatePaused()
    }

    /**
     * Receives PlayerMode changes so the icon can show whether the next tap enters or leaves
     * fullscreen.
     */
    internal interface FullscreenButtonState<out T : View> : ButtonState<T> {
        fun onStateInline()

        fun onStatePresentation()
    }

    /**
     * view is the LinearLayout that holds one inflated itemViewRes item per track; the state
     * object itself is the click listener for those items.
     */
    internal interface TrackSelectionState<out T : ViewGroup> : ButtonState<T>, View.OnClickListener {
        fun onUpdateTracks(tracks: AVVTracks)
        val itemViewRes: Int
    }

    /**
     * Enabled on PAUSED and ENDED, disabled on PLAYING.
     */
    internal interface ReplayButtonState<out T : View> : ButtonState<T>

    /**
     * Lets one TrackSelectionStateImpl serve audio, subtitles and quality: the callback picks
     * which list to read from AVVTracks and which media session call applies a choice.
     */
    internal interface AVVTrackSelectionCallback {
        fun getTrackList(tracks: AVVTracks): List<AVVTrack>
        fun onTrackSelected(track: AVVTrack)
    }

    /**
     * Read once at construction; bindFullscreenButton hides the button and skips registration when
     * it is true.
     */
    private var isPresentationModeOnly = modeManager.presentationModeOnly()

    // Persistent values, also if controls have not been bound yet
    val fullscreenButtonEnabled = !modeManager.presentationModeOnly()
    /**
     * These flags are public to read but written only by setConfig, and bind calls read them at
     * bind time, so a later setConfig does not change views that are already bound.
     */
    var showRewindButton = true
        private set(value) {
            field = value
        }
    var showFastForwardButton = true
        private set(value) {
            field = value
        }
    var showCastButton = false
        private set(value) {
            field = value
        }
    var allowDVR = true
        private set(value) {
            field = value
        }
    var showTimeLabels = true
        private set(value) {
            field = value
        }
    var showProgressBar = true
        private set(value) {
            field = value
        }

    /**
     * Defaults to 20,000 ms; setConfig replaces it with seekButtonSeconds * 1000, so 10 seconds
     * becomes 10,000 ms for both directions.
     */
    private var rewindMs: Long = 20 * 1000
    private var fastForwardMs: Long = 20 * 1000
    /**
     * Refreshed on every progress callback; it switches label formats and decides whether duration
     * or live indicator taps seek.
     */
    private var isLiveStream = false
    /**
     * Last duration seen in a progress update; for live streams it is the live edge that position
     * labels are measured from and that live indicator taps seek to.
     */
    private var duration = 0L

    /**
     * True between onScrubStart and onScrubStop so progress updates do not overwrite the position
     * the user is dragging.
     */
    private var timeBarScrubbing = false
    /**
     * Each list collects bound items of one kind; callbacks iterate them in bind order and bind
     * calls never remove entries.
     */
    private val playPauseButtonStates = ArrayList<PlayButtonState<*>>()
    private val replayButtonStates = ArrayList<ReplayButtonState<*>>()
    private val fullscreenButtonStates = ArrayList<FullscreenButtonState<*>>()
    private val rewindButtons = ArrayList<View>()
    private val fastForwardButtons = ArrayList<View>()
    private val timeBars = ArrayList<TimeBar>()
    private val positionViews = ArrayList<TextView>()
    private val durationViews = ArrayList<TextView>()
    private val promotionButtonViews = ArrayList<TextView>()
    private val liveIndicatorStates = ArrayList<LiveIndicatorState<*>>()
    private val audioTrackSelectionStates = ArrayList<TrackSelectionState<LinearLayout>>()
    private val subtitleTrackSelectionStates = ArrayList<TrackSelectionState<LinearLayout>>()
    private val qualityTrackSelectionStates = ArrayList<TrackSelectionState<LinearLayout>>()
    private val mediaRouteButtons = ArrayList<MediaRouteButton>()

    private val positionFormatBuilder = StringBuilder()
    private val positionFormatter = Formatter(positionFormatBuilder, Locale.getDefault())

    /**
     * Copies config values into the flags read later by the bind calls; call it before binding.
     */
    fun setConfig(config: AVVConfig) {
        showRewindButton = config.timeSkip.enableSeekBehind
        showFastForwardButton = config.timeSkip.enableSeekForward

        showCastButton = CastButtonAvailability(config).isAvailable

        rewindMs = config.timeSkip.seekButtonSeconds * 1000L
        fastForwardMs = config.timeSkip.seekButtonSeconds * 1000L

        showProgressBar = config.timeSkip.enableProgressbar
        showTimeLabels = config.timeSkip.enableTimeLabels
        allowDVR = config.dvr.allowDvr

        // promoButtonText is lateinit, so bindPromotionButton throws
        // UninitializedPropertyAccessException unless this method has run first.
        showPromoButton = PromoButtonAvailability(config.featureConfig).isAvailable

        // Falls back to "PROMO" when the message lookup returns null.
        promoButtonText = config.customUserMessages.getMessageByKey("premiumQualityLabel") ?: "PROMO"
    }

    /**
     * Cleared lists stop receiving updates, but views already bound keep the click listeners that
     * were set on them.
     */
    fun release() {
        (playerControlObservers as? ArrayList<AVVPlayerControlsObserver>)?.clear()
        playPauseButtonStates.clear()
        replayButtonStates.clear()
        fullscreenButtonStates.clear()
        fastForwardButtons.clear()
        timeBars.clear()
        positionViews.clear()
        durationViews.clear()
        liveIndicatorStates.clear()
        audioTrackSelectionStates.clear()
        subtitleTrackSelectionStates.clear()
        qualityTrackSelectionStates.clear()
    }

    /**
     * Called per progress tick; labels, live indicator and time bars are refreshed only while
     * controls are visible and the user is not scrubbing.
     */
    override fun onMediaProgressChanged(
        progressMs: Long,
        bufferProgressMs: Long,
        durationMs: Long,
        progressPercentage: Double,
        isLiveStream: Boolean
    ) {
        // Stored before the visibility check so click handlers know the stream type even while
        // controls are hidden.
        this.isLiveStream = isLiveStream
        if (controlsVisible && !timeBarScrubbing) {
            // updateDuration must run before updatePosition, because live position labels subtract
            // the duration stored here.
            updateDuration(durationMs)
            updatePosition(progressMs)
            // Live-edge test: progress 3,590,000 with duration 3,600,000 differs by 10,000 ms,
            // under 30,000, so live; progress 3,560,000 differs by 40,000, so DVR. abs also treats
            // progress past the duration as near.
            updateLiveIndicator(abs(progressMs - durationMs) < 30 * 1000L)
            updateTimeBar(
                progressMs = progressMs,
                bufferProgressMs = bufferProgressMs,
                durationMs = durationMs
            )

            // Observers hear about the time bar only when the bars were actually updated.
            playerControlObservers.forEach {
                it.onTimeBarUpdated(progressMs, durationMs)
            }
        }
    }

    /**
     * Only MediaPlaybackState and PlayerMode are handled; any other state, and other values of
     * those two types, are ignored.
     */
    override fun onStateChanged(state: AVVPlayerState) {
        when (state) {
            is MediaPlaybackState -> {
                when (state) {
                    MediaPlaybackState.PLAYING -> {
                        playPauseButtonStates.forEach { it.onStatePlaying() }
                        // The replay button is hidden and loses its listener while playing.
                        replayButtonStates.forEach { it.onStateDisabled() }
                    }
                    MediaPlaybackState.PAUSED -> {
                        playPauseButtonStates.forEach { it.onStatePaused() }
                        replayButtonStates.forEach { it.onStateEnabled() }
                    }
                    MediaPlaybackState.ENDED -> {
                        // ENDED reaches play buttons as onStateDisabled and enables replay the
                        // same way as PAUSED.
                        playPauseButtonStates.forEach { it.onStateDisabled() }
                        replayButtonStates.forEach { it.onStateEnabled() }
                    }
                    else -> {}
                }
            }
            is PlayerMode -> {
                when (state) {
                    PlayerMode.INLINE -> {
                        fullscreenButtonStates.forEach { it.onStateInline() }
                    }
                    PlayerMode.PRESENTATION -> {
                        fullscreenButtonStates.forEach { it.onStatePresentation() }
                    }
                    else -> {}
                }
            }

        }
    }

    /**
     * Only the labels change here; the time bar moves its own scrubber.
     */
    override fun onScrubMove(timeBar: TimeBar, position: Long) {
        updatePosition(position)
    }

    /**
     * Position labels are forced visible, since at the live edge updateLiveIndicator hides them.
     */
    override fun onScrubStart(timeBar: TimeBar, position: Long) {
        timeBarScrubbing = true
        positionViews.forEach { it.visibility = View.VISIBLE }

        playerControlObservers.forEach {
            it.onTimeBarScrubStart(position)
        }
    }

    /**
     * The scrubbing flag is cleared even on cancel so progress updates resume; only a completed
     * scrub seeks and notifies observers.
     */
    override fun onScrubStop(timeBar: TimeBar, position: Long, canceled: Boolean) {
        timeBarScrubbing = false
        if (!canceled) {
            mediaSession.seekToTimeBarPosition(position)
            playerControlObservers.forEach {
                it.onTimeBarScrubStop(position)
            }
        }

    }

    /**
     * Live streams show the avv_live string instead of a length, but the numeric duration is still
     * stored for position offsets and live seeks.
     */
    private fun updateDuration(durationMs: Long) {
        duration = durationMs
        if (isLiveStream) {
            durationViews.forEach { textView ->
                textView.setText(R.string.avv_live)
            }
        } else {
            val durationReadable = durationMs.fromMillisToReadableDuration()
            durationViews.forEach { textView ->
                textView.text = durationReadable
            }
        }
    }

    /**
     * For live streams the label shows the distance behind the live edge: position 3,540,000 with
     * duration 3,600,000 gives -60,000 ms before formatting. While scrubbing, the duration from
     * the last progress update is used.
     */
    private fun updatePosition(positionMs: Long) {
        if (isLiveStream) {
            val positionReadable = (positionMs - duration).fromMillisToReadableDuration()
            positionViews.forEach { textView ->
                textView.text = positionReadable
            }
        } else {
            val positionReadable = positionMs.fromMillisToReadableDuration()
            positionViews.forEach { textView ->
                textView.text = positionReadable
            }
        }
    }

    /**
     * The observer notification sits inside the indicator loop, so observers receive onDVRState
     * once per bound indicator: twice with two indicators and not at all with none.
     */
    private fun updateLiveIndicator(positionIsNearDuration: Boolean) {
        if (isLiveStream) {
            liveIndicatorStates.forEach {
                it.onStateEnabled()
                if (positionIsNearDuration) {
                    it.onStateLive()
                    playerControlObservers.forEach {
                        it.onDVRState(true)
                    }
                    // At the live edge the relative position is near zero, so position labels are
                    // hidden; they return when playback falls behind.
                    positionViews.forEach { it.visibility = View.INVISIBLE }
                } else {
                    it.onStateDVR()
                    playerControlObservers.forEach {
                        it.onDVRState(false)
                    }
                    positionViews.forEach { it.visibility = View.VISIBLE }
                }
            }
        } else {
            liveIndicatorStates.forEach {
                it.onStateDisabled()
            }
        }
    }

    /**
     * Time bars are always enabled for on-demand content; for live content they follow allowDVR.
     */
    private fun updateTimeBar(progressMs: Long, bufferProgressMs: Long, durationMs: Long) {
        timeBars.forEach {
            it.setPosition(progressMs)
            it.setBufferedPosition(bufferProgressMs)
            it.setDuration(durationMs)
            it.setEnabled(isDvrEnabled(isLiveStream))
        }
    }

    /**
     * Element binding functions.
     */
    fun bindTimeBar(timeBar: AVVTimebar, skin: Skin?) {
        // With the progress bar turned off the time bar is hidden and never registered, so it gets
        // neither scrub listener nor progress updates.
        timeBar.visibility = if (showProgressBar) View.VISIBLE else View.GONE
        if (!showProgressBar) return

        // Registers this binding so the onScrub callbacks above come from this bar.
        timeBar.addListener(this)
        timeBars.add(timeBar)

        // Played part and scrubber share the slider color; buffer and background colors come from
        // separate skin entries.
        skin?.colors?.let { aVVLayerColor ->
            timeBar.setBufferedColor(aVVLayerColor.sliderSeekbarBuffer.graphicalColor)
            timeBar.setUnplayedColor(aVVLayerColor.sliderBackground.graphicalColor)
            timeBar.setPlayedColor(aVVLayerColor.slider.graphicalColor)
            timeBar.setScrubberColor(aVVLayerColor.slider.graphicalColor)
        }
    }

    /**
     * Returns true for non-live content; for live content it returns allowDVR, so a live stream
     * with DVR off gets a disabled time bar.
     */
    private fun isDvrEnabled(isLiveStream: Boolean): Boolean {
        return if (isLiveStream.not()) {
            true
        } else {
            allowDVR
        }
    }

    fun bindTimeBar(timeBar: AVVTimebar) = bindTimeBar(timeBar, null)

    /**
     * Only registers the wrapper; the list stays empty until the first onTracksChanged fills it.
     */
    private fun bindTrackSelectionView(
        trackSelectionStates: ArrayList<TrackSelectionState<LinearLayout>>,
        titleView: View?,
        radioGroup: LinearLayout,
        radioButtonRes: Int,
        skin: Skin?,
        callback: AVVTrackSelectionCallback
    ) {
        trackSelectionStates.add(
            TrackSelectionStateImpl(
                radioGroup,
                radioButtonRes,
                titleView,
                callback,
                this,
                skin
            )
        )
    }

    /**
     * The chosen track is cast to AVVLanguageTrack, so a subtitle track of another type would
     * throw ClassCastException.
     */
    fun bindSubtitleSelectionView(titleView: View?, radioGroup: LinearLayout, radioButtonRes: Int, skin: Skin?) {
        bindTrackSelectionView(subtitleTrackSelectionStates, titleView, radioGroup, radioButtonRes, skin,
            object : AVVTrackSelectionCallback {
                override fun onTrackSelected(track: AVVTrack) {
                    mediaSession.switchSubtitle(track as AVVLanguageTrack)
                }

                override fun getTrackList(tracks: AVVTracks): List<AVVTrack> {
                    return tracks.subtitleTracks
                }
            })
    }

    /**
     * Same pattern as subtitles, backed by the audio track list and switchAudio.
     */
    fun bindAudioSelectionView(titleView: View?, radioGroup: LinearLayout, radioButtonRes: Int, skin: Skin?) {
        bindTrackSelectionView(audioTrackSelectionStates, titleView, radioGroup, radioButtonRes, skin,
            object : AVVTrackSelectionCallback {
                override fun onTrackSelected(track: AVVTrack) {
                    mediaSession.switchAudio(track as AVVLanguageTrack)
                }

                override fun getTrackList(tracks: AVVTracks): List<AVVTrack> {
                    return tracks.audioTracks
                }
            })
    }

    /**
     * Quality entries come from the bitrate tracks, and a selection is cast to AVVBitrateTrack
     * before switchVideoQuality.
     */
    fun bindQualitySelectionView(titleView: TextView?, radioGroup: LinearLayout, radioButtonRes: Int, skin: Skin) {
        bindTrackSelectionView(qualityTrackSelectionStates, titleView, radioGroup, radioButtonRes, skin,
            object : AVVTrackSelectionCallback {
                override fun onTrackSelected(track: AVVTrack) {
                    mediaSession.switchVideoQuality(track as AVVBitrateTrack)
                }

                override fun getTrackList(tracks: AVVTracks): List<AVVTrack> {
                    return tracks.bitrateTracks
                }
            })
    }

    /**
     * Position labels are hidden and left unregistered when time labels are disabled; otherwise
     * they get the skin label color.
     */
    fun bindPositionView(view: TextView, skin: Skin?) {
        view.visibility = if (showTimeLabels) View.VISIBLE else View.GONE
        if (!showTimeLabels) return

        skin?.colors?.let { color ->
            view.setTextColor(color.label.graphicalColor)
        }

        positionViews.add(view)
    }

    fun bindPositionView(textView: TextView) = bindPositionView(textView, null)

    /**
     * Tapping the duration label seeks to live only during a live stream, where the label shows
     * the live text; for on-demand content the tap does nothing.
     */
    fun bindDurationView(view: TextView, skin: Skin?) {
        view.visibility = if (showTimeLabels) View.VISIBLE else View.GONE
        if (!showTimeLabels) return

        skin?.colors?.let { color ->
            view.setTextColor(color.label.graphicalColor)
        }

        view.setOnClickListener {
            if (isLiveStream) {
                mediaSession.seekToLive()
            }
        }
        durationViews.add(view)
    }

    fun bindDurationView(textView: TextView) = bindDurationView(textView, null)

    /**
     * Visibility follows showProgressBar, not a separate flag. The skin must be non-null because
     * LiveIndicatorStateImpl reads its colors to tint for live or DVR.
     */
    fun bindLiveIndicatorView(view: ImageView, drawable: Int, skin: Skin) {
        view.visibility = if (showProgressBar) View.VISIBLE else View.GONE
        if (!showProgressBar) return

        view.setImageResource(drawable)
        view.setOnClickListener {
            if (isLiveStream) {
                // Seeks to the stored duration, which for a live stream is the live edge.
                mediaSession.seekTo(duration)
            }
        }
        liveIndicatorStates.add(LiveIndicatorStateImpl(view, this, skin))
    }

    /**
     * Variant that signals live or DVR by swapping between two drawables instead of tinting; a
     * null skin leaves the icon untinted.
     */
    fun bindLiveIndicatorView(view: ImageView, liveDrawable: Int, dvrDrawable: Int, skin: Skin?) {
        view.visibility = if (showProgressBar) View.VISIBLE else View.GONE
        if (!showProgressBar) return

        view.setImageResource(liveDrawable)
        view.setOnClickListener {
            if (isLiveStream) {
                mediaSession.seekTo(duration)
            }
        }
        liveIndicatorStates.add(
            LiveDvrIndicatorStateImpl(view, skin, this, liveDrawable, dvrDrawable)
        )
    }

    /**
     * Each tap rewinds by rewindMs as set by setConfig when this runs, since the property is read
     * inside the click handler.
     */
    fun bindRewindButton(rewindButton: ImageView, skin: Skin?) {
        rewindButton.visibility = if (showRewindButton) View.VISIBLE else View.GONE
        if (!showRewindButton) return

        skin?.colors?.let { color ->
            setColorTintToView(rewindButton, color.iconButtonPrimary)
        }
        rewindButton.setOnClickListener {
            mediaSession.rewind(rewindMs)
        }
        rewindButtons.add(rewindButton)
    }

    fun bindRewindButton(rewindButton: ImageView) = bindRewindButton(rewindButton, null)

    /**
     * Mirrors bindRewindButton, using fastForwardMs and the showFastForwardButton flag.
     */
    fun bindFastForwardButton(fastForwardButton: ImageView, skin: Skin?) {
        fastForwardButton.visibility = if (showFastForwardButton) View.VISIBLE else View.GONE
        if (!showFastForwardButton) return

        skin?.colors?.let { color ->
            setColorTintToView(fastForwardButton, color.iconButtonPrimary)
        }
        fastForwardButton.setOnClickListener {
            mediaSession.fastForward(fastForwardMs)
        }
        fastForwardButtons.add(fastForwardButton)
    }

    fun bindFastForwardButton(fastForwardButton: ImageView) = bindFastForwardButton(fastForwardButton, null)

    /**
     * Play buttons are never hidden by a flag here; their click behavior is set only when a
     * playback state arrives.
     */
    fun bindPlayButton(playButton: ImageView, skin: Skin?) {
        val playButtonState = PlayButtonStateImpl(playButton, skin, this)
        playPauseButtonStates.add(playButtonState)
    }

    fun bindPlayButton(playButton: ImageView) = bindPlayButton(playButton, null)

    fun bindPauseButton(pauseButtonRes: ImageView, skin: Skin?) {
        val pauseButtonState = PauseButtonStateImpl(pauseButtonRes, skin, this)
        playPauseButtonStates.add(pauseButtonState)
    }

    fun bindPauseButton(pauseButton: ImageView) = bindPauseButton(pauseButton, null)

    /**
     * The wrapper's constructor takes the pause drawable before the play drawable, the reverse of
     * this method's parameter order.
     */
    fun bindPlayPauseButton(playPauseButton: ImageView, playDrawable: Int, pauseDrawable: Int, skin: Skin?) {
        val playPauseButtonState =
            PlayPauseButtonStateImpl(
                playPauseButton,
                skin,
                this,
                pauseDrawable,
                playDrawable
            )
        playPauseButtonStates.add(playPauseButtonState)
    }

    fun bindPlayPauseButton(playPauseButton: ImageView, playDrawable: Int, pauseDrawable: Int) =
        bindPlayPauseButton(playPauseButton, playDrawable, pauseDrawable, null)

    /**
     * Presentation-only players hide the toggle and never register it, so mode changes never reach
     * it.
     */
    fun bindFullscreenButton(modeToggleButton: ImageView, enterFullscreenDrawableRes: Int, exitFullscreenDrawableRes: Int, skin: Skin?) {
        modeToggleButton.visibility = if (isPresentationModeOnly) View.GONE else View.VISIBLE
        if (isPresentationModeOnly) return

        val fullscreenToggleState =
            FullscreenButtonStateImpl(modeToggleButton, skin, this, exitFullscreenDrawableRes, enterFullscreenDrawableRes)
        fullscreenButtonStates.add(fullscreenToggleState)
    }

    fun bindFullscreenButton(modeToggleButton: ImageView, enterFullscreenDrawableRes: Int, exitFullscreenDrawableRes: Int) =
        bindFullscreenButton(modeToggleButton, enterFullscreenDrawableRes, exitFullscreenDrawableRes, null)

    /**
     * No click listener exists until the first PAUSED or ENDED state enables the button.
     */
    fun bindReplayButton(replayButton: ImageView, skin: Skin?) {
        val replayButtonState = ReplayButtonStateImpl(replayButton, skin, this)
        replayButtonStates.add(replayButtonState)
    }

    fun bindReplayButton(replayButton: ImageView) = bindReplayButton(replayButton, null)

    /**
     * Without a skin background color the view keeps its existing background.
     */
    fun bindBackground(backgroundView: ViewGroup?, skin: Skin?) {
        skin?.colors?.background?.let { background ->
            backgroundView?.setBackgroundColor(background.graphicalColor)
        }
    }

    /**
     * Every call re-applies the cast flag to all registered cast buttons and notifies observers
     * once per button, so binding a second button sends two notifications; observers attached
     * later get none.
     */
    fun bindChromecastButton(castButton: MediaRouteButton) {
        mediaRouteButtons.add(castButton)
        mediaRouteButtons.forEach {
            if (showCastButton) {
                it.visibility = View.VISIBLE
                playerControlObservers.forEach { it.onChromeCastButtonAvailable(true) }
                CastButtonFactory.setUpMediaRouteButton(context.applicationContext, it)
            } else {
                it.visibility = View.GONE
                playerControlObservers.forEach { it.onChromeCastButtonAvailable(false) }
            }
        }
    }

    /**
     * Toggle control observing.
     */
    var controlsVisible: Boolean = true
        set(value) {
            // Observers are notified on every assignment, even an unchanged value; while false,
            // progress ticks skip all UI updates, so labels stay stale until the next tick after
            // controls become visible.
            field = value
            playerControlObservers.forEach {
                it.onControlVisibilityChanged(field)
            }
        }

    /**
     * Tints the whole image with a color filter.
     */
    internal fun setColorTintToView(view: ImageView, colorHexString: AVVColor) {
        view.setColorFilter(colorHexString.graphicalColor)
    }

    /**
     * Exposed as a read-only List but created as an ArrayList, which attach and detach cast back
     * to so they can change it.
     */
    override val playerControlObservers: List<AVVPlayerControlsObserver> = ArrayList()

    /**
     * No duplicate check: an observer attached twice is notified twice, and each detach removes
     * one occurrence.
     */
    override fun attachPlayerControlsObserver(observer: AVVPlayerControlsObserver) {
        (playerControlObservers as? ArrayList<AVVPlayerControlsObserver>)?.add(observer)
    }

    override fun detachPlayerControlsObserver(observer: AVVPlayerControlsObserver) {
        (playerControlObservers as? ArrayList<AVVPlayerControlsObserver>)?.remove(observer)
    }

    /**
     * When null, taps on the promotion button do nothing.
     */
    var featureOverlayCreator: FeatureOverlayCreator? = null

    var showPromoButton = true
        private set(value) {
            field = value
        }

    lateinit var promoButtonText: String
        private set

    /**
     * Each track kind is handled on its own: an empty list hides its selectors, otherwise they are
     * shown and rebuilt. Observers are notified in every case.
     */
    override fun onTracksChanged(tracks: AVVTracks) {
        if (tracks.audioTracks.isEmpty()) {
            audioTrackSelectionStates.forEach { it.onStateDisabled() }
        } else {
            audioTrackSelectionStates.forEach {
                it.onStateEnabled()
                it.onUpdateTracks(tracks)
            }
        }

        if (tracks.subtitleTracks.isEmpty()) {
            subtitleTrackSelectionStates.forEach { it.onStateDisabled() }
        } else {
            subtitleTrackSelectionStates.forEach {
                it.onStateEnabled()
                it.onUpdateTracks(tracks)
            }
        }

        if (tracks.bitrateTracks.isEmpty()) {
            qualityTrackSelectionStates.forEach { it.onStateDisabled() }
        } else {
            qualityTrackSelectionStates.forEach {
                it.onStateEnabled()
                it.onUpdateTracks(tracks)
            }
        }

        playerControlObservers.forEach { it.onTracksChanged(tracks) }


    }

    /**
     * Unlike the other bind calls, a hidden promotion button is still given text and a listener
     * and added to the list.
     */
    fun bindPromotionButton(promoButton: TextView, skin: Skin?) {
        promoButton.visibility = if (showPromoButton) View.VISIBLE else View.GONE
        promoButton.text = promoButtonText
        promoButton.setOnClickListener {
            // The create call receives null as its argument.
            featureOverlayCreator?.create(null)
        }
        promotionButtonViews.add(promoButton)
    }

    fun bindPromotionButton(promoButton: TextView) = bindPromotionButton(promoButton, null)
}

/**
 * Taps ask the mode manager to toggle; the icon changes only when the resulting PlayerMode reaches
 * onStateChanged.
 */
private class FullscreenButtonStateImpl(
    override val view: ImageView,
    private val skin: Skin?,
    private val binding: AVVPlayerControlBinding,
    private val exitFullscreenDrawableRes: Int,
    private val enterFullscreenDrawableRes: Int
) : AVVPlayerControlBinding.FullscreenButtonState<ImageView> {
    init {
        skin?.colors?.run {
            binding.setColorTintToView(view, iconButtonPrimary)
        }

        view.setOnClickListener {
            binding.modeManager.toggleMode()
        }
    }

    /**
     * In presentation mode the icon offers leaving fullscreen; inline it offers entering.
     */
    override fun onStatePresentation() {
        view.setImageResource(exitFullscreenDrawableRes)
    }

    override fun onStateInline() {
        view.setImageResource(enterFullscreenDrawableRes)
    }

    override fun onStateEnabled() {
        view.visibility = View.VISIBLE
    }

    override fun onStateDisabled() {
        view.visibility = View.GONE
    }
}

/**
 * Signals live versus DVR by tint: the skin slider color at the live edge, grey behind it. The
 * image itself never changes.
 */
private class LiveIndicatorStateImpl(
    override val view: ImageView,
    private val binding: AVVPlayerControlBinding,
    private val skin: Skin
) : AVVPlayerControlBinding.LiveIndicatorState<ImageView> {

    init {
        binding.setColorTintToView(view, skin.colors.iconButtonPrimary)
    }

    override fun onStateDisabled() {
        // The guard avoids setting visibility on every progress tick when it is already correct.
        if (view.visibility != View.GONE)
            view.visibility = View.GONE
    }

    override fun onStateEnabled() {
        if (view.visibility != View.VISIBLE)
            view.visibility = View.VISIBLE
    }

    override fun onStateLive() {
        binding.setColorTintToView(view, skin.colors.slider)
    }

    override fun onStateDVR() {
        binding.setColorTintToView(view, AVVColor.GREY)
    }
}

/**
 * Signals live versus DVR by swapping drawables; the tint from the skin is applied once and left
 * unchanged.
 */
private class LiveDvrIndicatorStateImpl(
    override val view: ImageView,
    private val skin: Skin?,
    private val binding: AVVPlayerControlBinding,
    private val liveDrawable: Int,
    private val dvrDrawable: Int
) : AVVPlayerControlBinding.LiveIndicatorState<ImageView> {

    init {
        skin?.run {
            binding.setColorTintToView(view, colors.iconButtonPrimary)
        }
    }
    override fun onStateDisabled() {
        if (view.visibility != View.GONE)
            view.visibility = View.GONE
    }

    override fun onStateEnabled() {
        if (view.visibility != View.VISIBLE)
            view.visibility = View.VISIBLE
    }

    override fun onStateLive() {
        view.setImageResource(liveDrawable)
    }

    override fun onStateDVR() {
        view.setImageResource(dvrDrawable)
    }
}

/**
 * Pause action exists only while playing; when paused the listener is removed, and before the
 * first state arrives the button has none.
 */
private class PauseButtonStateImpl(
    override val view: ImageView,
    private val skin: Skin?,
    private val binding: AVVPlayerControlBinding
) : AVVPlayerControlBinding.PlayButtonState<ImageView> {
    init {
        skin?.colors?.run {
            binding.setColorTintToView(view, iconButtonPrimary)
        }
    }

    override fun onStatePlaying() {
        view.setOnClickListener {
            binding.playerControlObservers.forEach { it.onPauseClicked() }
            binding.mediaSession.pause()
        }
    }

    override fun onStatePaused() {
        view.setOnClickListener(null)
    }

    override fun onStateDisabled() {
    }

    override fun onStateEnabled() {
    }
}

/**
 * Mirror image of PauseButtonStateImpl: the play action exists only while paused.
 */
private class PlayButtonStateImpl(
    override val view: ImageView,
    private val skin: Skin?,
    private val binding: AVVPlayerControlBinding
) : AVVPlayerControlBinding.PlayButtonState<ImageView> {

    init {
        skin?.run {
            binding.setColorTintToView(view, colors.iconButtonPrimary)
        }
    }

    override fun onStatePlaying() {
        view.setOnClickListener(null)
    }

    override fun onStatePaused() {
        view.setOnClickListener {
            binding.playerControlObservers.forEach { it.onPlayClicked() }
            binding.mediaSession.play()
        }
    }

    override fun onStateDisabled() {
    }

    override fun onStateEnabled() {
    }
}

/**
 * The listener set in init decides from isPlaying at tap time; the first state callback replaces
 * it with a fixed action matching that state.
 */
private class PlayPauseButtonStateImpl(
    override val view: ImageView,
    private val skin: Skin?,
    private val binding: AVVPlayerControlBinding,
    private val pauseDrawable: Int,
    private val playDrawable: Int
) : AVVPlayerControlBinding.PlayButtonState<ImageView> {
    init {
        skin?.colors?.run {
            binding.setColorTintToView(view, iconButtonPrimary)
        }

        view.setOnClickListener {
            if (binding.mediaSession.isPlaying) {
                binding.playerControlObservers.forEach { it.onPauseClicked() }
                binding.mediaSession.pause()
                view.setImageResource(pauseDrawable)
            } else {
                binding.playerControlObservers.forEach { it.onPlayClicked() }
                binding.mediaSession.play()
                view.setImageResource(playDrawable)
            }
        }
    }

    /**
     * While playing, the button shows the pause drawable and pauses on tap; onStatePaused does the
     * reverse with the play drawable.
     */
    override fun onStatePlaying() {
        view.setOnClickListener {
            binding.playerControlObservers.forEach { it.onPauseClicked() }
            binding.mediaSession.pause()
        }
        view.setImageResource(pauseDrawable)
    }

    override fun onStatePaused() {
        view.setOnClickListener {
            binding.playerControlObservers.forEach { it.onPlayClicked() }
            binding.mediaSession.play()
        }
        view.setImageResource(playDrawable)
    }

    override fun onStateDisabled() {
    }

    override fun onStateEnabled() {
    }
}

/**
 * While enabled, a tap calls replay on the media session; disabling both hides the view and
 * removes the listener.
 */
private class ReplayButtonStateImpl(
    override val view: ImageView,
    private val skin: Skin?,
    private val binding: AVVPlayerControlBinding
) : AVVPlayerControlBinding.ReplayButtonState<ImageView> {

    init {
        skin?.colors?.run {
            binding.setColorTintToView(view, iconButtonPrimary)
        }
    }

    override fun onStateEnabled() {
        view.setOnClickListener {
            binding.mediaSession.replay()
        }
        view.visibility = View.VISIBLE
    }

    override fun onStateDisabled() {
        view.setOnClickListener(null)
        view.visibility = View.GONE
    }
}

/**
 * Renders one tappable text item per track inside the radio group and reports taps through the
 * callback; item order follows the track list.
 */
private class TrackSelectionStateImpl(
    override val view: LinearLayout,
    override val itemViewRes: Int,
    private val titleView: View?,
    private val callback: AVVPlayerControlBinding.AVVTrackSelectionCallback,
    private val binding: AVVPlayerControlBinding,
    private val skin: Skin?
) : AVVPlayerControlBinding.TrackSelectionState<LinearLayout> {

    override fun onStateDisabled() {
        view.visibility = View.GONE
        titleView?.visibility = View.GONE
    }

    override fun onStateEnabled() {
        view.visibility = View.VISIBLE
        titleView?.visibility = View.VISIBLE
    }
    
    /**
     * Each item carries its track as its tag; a view without an AVVTrack tag is ignored.
     */
    override fun onClick(v: View?) {
        val track = v?.tag
        if (track is AVVTrack) {
            callback.onTrackSelected(track)
        }
    }

    /**
     * Rebuilds from scratch on every call. Items are inflated with the group as parent for layout
     * params but attached by addView, and the item layout root must be a TextView or the cast
     * throws. With a skin, the selected track uses the label color and the others avv_grey;
     * without one, the layout's text color stays.
     */
    override fun onUpdateTracks(tracks: AVVTracks) {
        view.removeAllViews()
        callback.getTrackList(tracks).forEach { track ->
            val item = LayoutInflater.from(binding.context)
                .inflate(itemViewRes, view, false) as TextView
            skin?.colors?.let { skinColors ->
                val textColor = if (!track.isSelected)
                    ContextCompat.getColor(binding.context, R.color.avv_grey)
                else
                    skinColors.label.graphicalColor
                item.setTextColor(textColor)
            }
            item.setOnClickListener(this)
            item.text = track.name
            item.tag = track
            view.addView(item)
        }
    }
}
