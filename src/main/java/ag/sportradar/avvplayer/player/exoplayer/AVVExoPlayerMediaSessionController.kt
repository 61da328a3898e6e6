/*
 * Wraps an ExoPlayer instance as a media session controller, turning player callbacks into state,
 * progress and track reports for a listener while coordinating ads and a heartbeat. prepare loads
 * a media item paused and starts pre-rolls, and their state changes pause or resume content
 * through pause and play. The first READY state finalizes preparation: it seeks to the initial
 * position, records the stream type and notifies the prepared listener. While the player is READY
 * and playing, a 500 ms interval pushes progress; buffering, pausing, ending and release stop it.
 * isPrepared, isStoppedBeforePrepared, lastPlayerState and heartbeatDisposable carry state between
 * these callbacks.
 */
package ag.sportradar.avvplayer.player.exoplayer

import ag.sportradar.avvplayer.config.AVVConfig
import ag.sportradar.avvplayer.player.advertisement.AVVAdManager
import ag.sportradar.avvplayer.player.advertisement.AVVAdvertisementListener
import ag.sportradar.avvplayer.player.advertisement.AdGroup
import ag.sportradar.avvplayer.player.advertisement.AdState
import ag.sportradar.avvplayer.player.error.AVVError
import ag.sportradar.avvplayer.player.mediasession.AVVMediaSessionPlaybackData
import ag.sportradar.avvplayer.player.mediasession.AVVStreamType
import ag.sportradar.avvplayer.player.mediasession.MediaPlaybackState
import ag.sportradar.avvplayer.player.mediasession.MediaSessionController
import ag.sportradar.avvplayer.player.mediasession.MediaSessionControllerListener
import ag.sportradar.avvplayer.player.mediasession.MediaSessionControllerPreparedListener
import ag.sportradar.avvplayer.player.mediasession.MediaSessionControllerType
import ag.sportradar.avvplayer.player.mediasession.heartbeat.AVVHeartbeatManager
import ag.sportradar.avvplayer.player.mediasession.heartbeat.AVVHeartbeatState
import ag.sportradar.avvplayer.player.states.AVVPlayerState
import ag.sportradar.avvplayer.player.states.StateError
import ag.sportradar.avvplayer.player.tracks.AVVBitrateTrack
import ag.sportradar.avvplayer.player.tracks.AVVLanguageTrack
import ag.sportradar.avvplayer.player.tracks.AVVTrackFilter
import ag.sportradar.avvplayer.player.tracks.ExoTrackFilter
import ag.sportradar.avvplayer.player.ui.AVVPlayerView
import ag.sportradar.avvplayer.player.ui.OverlayDelegates
import ag.sportradar.avvplayer.util.AVVLog

import android.content.Context
import android.net.Uri

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelectionArray

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit
import kotlin.math.max
import kotlin.math.min

/**
 * Also listens to the player it receives, so the player, track selector, view and overlays are
 * shared with the holder and caller rather than owned here.
 */
internal class AVVExoPlayerMediaSessionController(
    val context: Context,
    playerHolder: AVVExoplayerHolder,
    private val playbackData: AVVMediaSessionPlaybackData,
    override val mediaSessionControllerListener: MediaSessionControllerListener,
    playerView: AVVPlayerView,
    private val overlays: OverlayDelegates,
    val config: AVVConfig
) : MediaSessionController, Player.EventListener {

    override val type: MediaSessionControllerType = MediaSessionControllerType.EXOPLAYER

    private val player: SimpleExoPlayer = playerHolder.simpleExoPlayer
    private val trackSelector: DefaultTrackSelector = playerHolder.trackSelector

    /**
     * period and window are scratch objects reused on every progress calculation; window keeps the
     * last window fetched, which isLiveStream reads.
     */
    private val period = Timeline.Period()
    private val window = Timeline.Window()

    /**
     * Starts at -1 so the first state change is never treated as a repeat of STATE_ENDED.
     */
    private var lastPlayerState = -1
    /**
     * Cleared rather than disposed, so the same composite can take new progress subscriptions
     * after each stop.
     */
    private var mediaProgressDisposables = CompositeDisposable()
    /**
     * Non-null only while a heartbeat subscription is live; startHeartbeat uses it to avoid
     * starting a second one.
     */
    private var heartbeatDisposable: Disposable? = null

    private val analyticsListener = AVVExoAnalyticsListener()

    private var isPrepared = false
    private var isControllerActive = false
    /**
     * Set when release runs before the first READY, so a READY that arrives later stops the player
     * instead of reporting preparation.
     */
    private var isStoppedBeforePrepared = false
    private var preparedListener: MediaSessionControllerPreparedListener? = null

    private var adManager: AVVAdManager

    /**
     * Mid-roll ads pause content when they start, and any other ad state calls play, which resumes
     * only if the controller is active and no ad overlay is playing.
     */
    init {
        adManager =
            AVVAdManager(
                config.advertisement,
                playerView,
                overlays.ads
            ).apply {
                midRollListener = object: AVVAdvertisementListener {
                    override fun onAdStateChanged(adState: AdState) {
                        stateChange(adState as AVVPlayerState)
                        when(adState.state) {
                            AdState.State.STARTED -> pause()
                            else -> play()
                        }
                    }

                    override fun onNoAdsForGroup(group: AdGroup) { }
                }
            }

        // Player output goes to the ad manager (metadata), this controller, the analytics listener
        // and the subtitle overlay.
        player.addMetadataOutput(adManager)
        player.addListener(this)
        player.addAnalyticsListener(analyticsListener)
        player.addTextOutput(overlays.subtitles)
    }

    private fun seekTo(windowIndex: Int, positionMs: Long) {
        player.seekTo(windowIndex, positionMs)
    }

    // Returns position, buffered position and duration of the current window in ms
    private fun getPositionBufferAndDuration(): Array<Long> {
        var durationUs = 0L
        var windowStartMs = 0L

        val timeline = player.currentTimeline
        if (!timeline.isEmpty) {
            val currentWindowIndex = player.currentWindowIndex
            var windowIndex = currentWindowIndex
            val nextWindowIndex = windowIndex + 1
            while (windowIndex <= currentWindowIndex) {
                if (windowIndex == currentWindowIndex) {
                    windowStartMs = C.usToMs(durationUs)
                }
                timeline.getWindow(windowIndex, window)
                for (j in window.firstPeriodIndex..window.lastPeriodIndex) {
                    timeline.getPeriod(j, period)
                }
                durationUs += window.durationUs
                windowIndex = nextWindowIndex
            }
        }

        val durationMs = C.usToMs(durationUs)
        val positionMs = windowStartMs + player.contentPosition
        val bufferedPositionMs = windowStartMs + player.contentBufferedPosition
        return arrayOf(positionMs, bufferedPositionMs, durationMs)
    }

    private fun updateProgress() {
        val positions = getPositionBufferAndDuration()

        val duration = positions[2]
        val position = positions[0]
        val buffered = positions[1]

        // Skips reporting while the window duration is unknown. An empty timeline still reports
        // with a duration of 0.
        if (duration != C.TIME_UNSET) {
            mediaSessionControllerListener.onMediaSessionControllerProgressChanged(
                this,
                position,
                buffered,
                duration,
                isLiveStream()
            )
        }
    }

    /**
     * Reads the cached window, so the answer is only as fresh as the last
     * getPositionBufferAndDuration call. Before any window is fetched it is false.
     */
    private fun isLiveStream(): Boolean {
        return window.isDynamic
    }

    private fun stateChange(state: AVVPlayerState) {
        mediaSessionControllerListener.onControllerStateChange(this, state)
    }

    /**
     * The interval fires immediately and then every 500 ms, and results are delivered on the main
     * thread. Each call adds another subscription to the composite.
     */
    private fun startSendingProgressUpdates() {
        val updatesDisposable =
            Observable.interval(0L, 500L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    updateProgress()
                }
        mediaProgressDisposables.add(updatesDisposable)
    }

    private fun stopSendingProgressUpdated() {
        mediaProgressDisposables.clear()
    }

    /**
     * The player is prepared with playWhenReady false, so content stays paused until a pre-roll
     * state change calls play. play only starts playback once setActive(true) has been called.
     */
    override fun prepare(listener: MediaSessionControllerPreparedListener) {
        this.preparedListener = listener

        val mediaItem =
            MediaItem.Builder()
                    .setMediaId("${playbackData.mediaId}")
                    .setUri(Uri.parse(playbackData.mediaUrl))
                    .setAVVSubtitles(config.captions)
                    .setAVVDrmData(config.drmData)
                    .build()

        // The playback and DRM license URIs are read back from the built item only for the debug
        // log.
        val playbackProperties = mediaItem.playbackProperties
        val drmUrl = playbackProperties?.drmConfiguration?.licenseUri
        val playbackUrl = playbackProperties?.uri
        AVVLog.d(javaClass.simpleName, "$playbackUrl\n${drmUrl}")

        player.setMediaItem(mediaItem)
        player.prepare()
        player.playWhenReady = false

        adManager.startPreRolls(object : AVVAdvertisementListener {
            override fun onAdStateChanged(adState: AdState) {
                stateChange(adState as AVVPlayerState)
                when(adState.state) {
                    AdState.State.STARTED -> pause()
                    else -> play()
                }
            }

            override fun onNoAdsForGroup(group: AdGroup) { }
        })
    }

    /**
     * Stops the player and detaches this listener and the analytics listener. Marking
     * isStoppedBeforePrepared makes a late READY callback stop the player again rather than notify
     * a listener that is already cleared.
     */
    override fun release() {
         adManager.destroy()
        preparedListener = null
        if (!isPrepared) isStoppedBeforePrepared = true

        isPrepared = false
        player.playWhenReady = false
        player.removeListener(this)
        player.removeAnalyticsListener(analyticsListener)
        player.stop()

        stopSendingProgressUpdated()
        stopHeartbeat()
    }

    /**
     * While an ad overlay is playing, activity pause and resume act on the ad, not on the content
     * player.
     */
    override fun onActivityPaused() {
        if (overlays.ads.adIsPlaying()) {
            overlays.ads.pauseAd()
        } else {
            pause()
        }
    }

    override fun onActivityResumed() {
        if (overlays.ads.adIsPlaying()) {
            overlays.ads.resumeAd()
        } else {
            play()
        }
    }

    override fun onActivityDestroyed() {
        release()
    }

    /**
     * Deactivating interrupts ads. Because play checks isControllerActive, content also cannot be
     * resumed until the controller is active again.
     */
    override fun setActive(isActive: Boolean) {
        if (!isActive) adManager.interrupt() else adManager.resume()
        isControllerActive = isActive
    }

    override fun isActive() = isControllerActive

    override fun isPrepared(): Boolean = isPrepared

    /**
     * Reports the play intent, not actual playback, so it is true while buffering in play mode.
     */
    override fun isPlaying(): Boolean = player.playWhenReady

    override fun play() {
        if (!overlays.ads.adIsPlaying() && isControllerActive) {
            player.playWhenReady = true
            startHeartbeat()
        }
    }

    override fun pause() {
        player.playWhenReady = false
        stopHeartbeat()
    }

    /**
     * Sets playWhenReady directly, so unlike play it ignores the ad overlay and active flag and
     * does not start the heartbeat.
     */
    override fun replay() {
        if (isLiveStream()) {
            seekToLive()
        } else {
            seekTo(0)
        }
        player.playWhenReady = true
    }

    override fun seekTo(positionMs: Long) {
        seekTo(player.currentWindowIndex, positionMs)
    }

    /**
     * Identical to seekTo: the time bar position is used as a position within the current window.
     */
    override fun seekToTimeBarPosition(positionMs: Long) {
        seekTo(player.currentWindowIndex, positionMs)
    }

    /**
     * Expects a percentage on a 0–100 scale and does not clamp it. Example: a 120000 ms duration
     * at 25 seeks to 30000 ms.
     */
    override fun seekToPercentage(percentage: Double) {
        val duration = getPositionBufferAndDuration()[2]
        val percentToTimeMS = duration.toDouble() / 100 * percentage
        seekTo(percentToTimeMS.toLong())
    }

    /**
     * Only for dynamic windows: seeks to the player's duration, the end of the current window.
     */
    override fun seekToLive() {
        if (isLiveStream()) seekTo(player.duration)
    }

    /**
     * Non-positive amounts are ignored, and the target is clamped at 0. Example: position 5000
     * with rewind 10000 seeks to 0.
     */
    override fun rewind(rewindMs: Long) {
        if (rewindMs <= 0) return
        val rewindTo = max(player.currentPosition - rewindMs, 0L)
        seekTo(rewindTo)
    }

    /**
     * Clamped to the duration only when it is known. Example: position 58000, forward 10000,
     * duration 60000 seeks to 60000.
     */
    override fun fastForward(fastForwardMs: Long) {
        if (fastForwardMs <= 0) return
        var fastForwardTo = player.currentPosition + fastForwardMs
        val duration = player.duration
        if (duration != C.TIME_UNSET) {
            fastForwardTo = min(fastForwardTo, duration)
        }
        seekTo(fastForwardTo)
    }

    /**
     * Each switch builds on the current selector parameters, so earlier audio, text and bitrate
     * preferences are kept.
     */
    override fun switchAudio(languageTrack: AVVLanguageTrack) {
        trackSelector.setParameters(
            trackSelector
                .buildUponParameters()
                .setPreferredAudioLanguage(languageTrack.languageId)
        )
    }

    override fun switchSubtitle(languageTrack: AVVLanguageTrack) {
        trackSelector.setParameters(
            trackSelector
                .buildUponParameters()
                .setPreferredTextLanguage(languageTrack.languageId)
        )
    }

    override fun switchVideoQuality(bitrateTrack: AVVBitrateTrack) {
        trackSelector.setParameters(
            trackSelector
                .buildUponParameters()
                .setMaxVideoBitrate(bitrateTrack.bitrate)
        )
    }

    override fun onLoadingChanged(isLoading: Boolean) { }

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) { }

    override fun onRepeatModeChanged(repeatMode: Int) { }

    override fun onSeekProcessed() { }

    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) { }

    /**
     * Progress is refreshed first, which also refreshes the cached window that isLiveStream and
     * finalizePreparation read in the READY branch.
     */
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        updateProgress()

        val stateString: String = when (playbackState) {
            Player.STATE_IDLE -> {
                stateChange(MediaPlaybackState.IDLE)
                "Idle"
            }
            Player.STATE_BUFFERING -> {
                stateChange(MediaPlaybackState.BUFFERING)
                stopSendingProgressUpdated()
                "Buffering"
            }
            Player.STATE_READY -> {
                val playerState = if (playWhenReady) {
                    MediaPlaybackState.PLAYING
                } else {
                    MediaPlaybackState.PAUSED
                }
                // Progress updates and the mid-roll timer run only while READY and playing. They
                // are stopped or paused on buffering and when paused.
                if(playerState == MediaPlaybackState.PLAYING) {
                    startSendingProgressUpdates()
                    adManager.startMidRollAdTimer()
                } else if (playerState == MediaPlaybackState.PAUSED) {
                    stopSendingProgressUpdated()
                    adManager.pauseMidRollAdTimer()
                }
                stateChange(playerState)
                // Called on every READY, but it takes effect only until isPrepared is set, unless
                // a release happened first.
                finalizePreparation()
                "Ready"
            }
            Player.STATE_ENDED -> {
                // Post-rolls start only on entering ENDED, not on repeated ENDED callbacks. ENDED
                // is reported to the listener only after the post-rolls finish or fail, or when
                // there are no ads for the group.
                if (lastPlayerState != Player.STATE_ENDED) {
                    stopSendingProgressUpdated()
                    adManager.startPostRolls(object : AVVAdvertisementListener {
                        override fun onAdStateChanged(adState: AdState) {
                            stateChange(adState as AVVPlayerState)
                            if(adState.state == AdState.State.FINISHED || adState.state == AdState.State.ERROR) {
                                stateChange(MediaPlaybackState.ENDED)
                            }
                        }

                        override fun onNoAdsForGroup(group: AdGroup) {
                            stateChange(MediaPlaybackState.ENDED)
                        }
                    })
                }
                "Ended"
            }
            else -> "Unknown State $playbackState"
        }
        lastPlayerState = playbackState
        AVVLog.d(javaClass.simpleName,"onPlayerStateChanged(playWhenReady: $playWhenReady ,playbackState: $stateString)")
    }

    /**
     * Seeks to the initial position unless both the window is dynamic and the playback data is
     * marked live. Example: a VOD item, or live data in a non-dynamic window, seeks; a dynamic
     * live window keeps the player's default position.
     */
    private fun finalizePreparation() {
        if (isStoppedBeforePrepared) {
            player.stop()
            return
        }

        if (!isPrepared) {
            if (!isLiveStream() || !playbackData.isLive) {
                seekTo(playbackData.initialPlayPosition)
            }

            isPrepared = true
            // The stream type is taken from the player's window, not from playbackData.isLive.
            playbackData.streamType = if (isLiveStream()) AVVStreamType.LIVE else AVVStreamType.VOD

            AVVLog.v(javaClass.simpleName, "${javaClass.simpleName} is prepared")
            preparedListener?.onMediaSessionControllerPrepared(this)
        }
    }

    /**
     * Player errors become an error state for the listener. Playback is not stopped here.
     */
    override fun onPlayerError(error: ExoPlaybackException) {
        AVVLog.e(javaClass.simpleName, "onPlayerError(error: ${error.message})")
        stateChange(StateError(AVVError.create(error)))
    }

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {
        val reasonString = when (reason) {
            Player.TIMELINE_CHANGE_REASON_SOURCE_UPDATE ->
                "source update for mediaId: ${player.currentMediaItem?.mediaId ?: "unknown"}"
            Player.TIMELINE_CHANGE_REASON_PLAYLIST_CHANGED ->
                "playlist changed to mediaId: ${player.currentMediaItem?.mediaId ?: "unknown"}"
            else -> "unknown reason"
        }
        AVVLog.d(javaClass.simpleName, "onTimelineChanged(reason: $reasonString)")
        // Timeline changes can change the duration or the live flag, so progress is recomputed
        // right away rather than waiting for the next tick.
        updateProgress()
    }

    override fun onPositionDiscontinuity(reason: Int) {
        val reasonString =
            when (reason) {
                Player.DISCONTINUITY_REASON_AUTO_TRANSITION ->
                    "period transition"
                Player.DISCONTINUITY_REASON_SEEK ->
                    "seek"
                Player.DISCONTINUITY_REASON_SEEK_ADJUSTMENT ->
                    "seek adjustment"
                Player.DISCONTINUITY_REASON_INTERNAL ->
                    "internal"
                else -> "unknown reason"
            }
        AVVLog.d(javaClass.simpleName, "onPositionDiscontinuity(reason: $reasonString)")
        // Seeks and transitions move the position, so progress is pushed immediately, even while
        // the interval is stopped.
        updateProgress()
    }

    override fun onTracksChanged(
        trackGroups: TrackGroupArray,
        trackSelections: TrackSelectionArray
    ) {
        // The selected tracks go through two filters: ExoPlayer's mapped track info first, then
        // the configured quality and caption settings. Only the result reaches the listener.
        val (captionTracks, qualityTracks) =
            ExoTrackFilter(trackSelections, trackSelector.currentMappedTrackInfo).filter()
        val tracks = AVVTrackFilter(config.quality, config.captions).filter(captionTracks, qualityTracks)

        mediaSessionControllerListener.onTracksChanged(tracks)
        AVVLog.d(javaClass.simpleName, "onTracksChanged($tracks)")
    }

    /**
     * The observer stores its subscription in onSubscribe, which marks the heartbeat as running. A
     * completed heartbeat clears itself through stopHeartbeat, and errors are reported as error
     * states, with non-AVVError throwables wrapped first.
     */
    private fun startHeartbeat(){
        val observer = object : Observer<AVVHeartbeatState> {
                override fun onComplete() {
                    stopHeartbeat()
                }
                override fun onSubscribe(d: Disposable) {
                    heartbeatDisposable = d
                }
                override fun onNext(heartbeatState: AVVHeartbeatState) {
                    stateChange(heartbeatState)
                }
                override fun onError(e: Throwable) {
                    if (e is AVVError) {
                        stateChange(StateError(e))
                    } else {
                        stateChange(StateError(AVVError.create(e)))
                    }
                }
        }
            // A running heartbeat is left alone, so repeated play calls do not start parallel
            // managers.
            if (heartbeatDisposable == null) {
                AVVHeartbeatManager(config.heartbeat)
                    .start()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer)
            }
    }

    /**
     * Always reports Stopped, even when no heartbeat was running, for example on each pause or
     * release.
     */
    private fun stopHeartbeat() {
        heartbeatDisposable?.dispose()
        heartbeatDisposable = null
        stateChange(AVVHeartbeatState.Stopped)
    }
}
