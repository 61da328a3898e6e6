/*
 * Coordinates playback of one media item between a local ExoPlayer-backed controller and a
 * Chromecast controller, and routes every playback command to whichever controller in the set is
 * currently marked active. create() builds shared playback data from the config and prepares the
 * local controller. It then either hands off to Chromecast, if a cast session is already connected
 * and allowed, or activates the local controller and starts playing. Cast connect and disconnect
 * callbacks swap the active controller mid-playback, and the playback data carries the position
 * across. Progress and state reports from inactive controllers are dropped, and release() must be
 * called to free controllers and unregister from the cast connection singleton.
 */
package ag.sportradar.avvplayer.player.mediasession

import ag.sportradar.avvplayer.config.AVVConfig
import ag.sportradar.avvplayer.player.chromecast.AVVChromecastMediaSessionController
import ag.sportradar.avvplayer.player.chromecast.AVVConfigToCastMetaDataMappingDelegate
import ag.sportradar.avvplayer.player.chromecast.connection.AVVCastConnection
import ag.sportradar.avvplayer.player.chromecast.connection.AVVCastConnectionListener
import ag.sportradar.avvplayer.player.exoplayer.AVVExoPlayerMediaSessionController
import ag.sportradar.avvplayer.player.exoplayer.AVVExoplayerHolder
import ag.sportradar.avvplayer.player.feature.FeatureAccess
import ag.sportradar.avvplayer.player.feature.FeatureOverlayCreator
import ag.sportradar.avvplayer.player.metadata.StreamStatus
import ag.sportradar.avvplayer.player.progress.AVVMediaProgressObservable
import ag.sportradar.avvplayer.player.progress.AVVMediaProgressObserver
import ag.sportradar.avvplayer.player.states.AVVPlayerState
import ag.sportradar.avvplayer.player.states.AVVStateObservable
import ag.sportradar.avvplayer.player.tracks.AVVBitrateTrack
import ag.sportradar.avvplayer.player.tracks.AVVLanguageTrack
import ag.sportradar.avvplayer.player.tracks.AVVTrackObservable
import ag.sportradar.avvplayer.player.tracks.AVVTrackObserver
import ag.sportradar.avvplayer.player.tracks.AVVTracks
import ag.sportradar.avvplayer.player.ui.AVVPlayerView
import ag.sportradar.avvplayer.player.ui.OverlayDelegates
import ag.sportradar.avvplayer.player.ui.OverlayType
import ag.sportradar.avvplayer.util.AVVLog

import android.content.Context
import android.view.View
import android.view.ViewGroup

import com.google.android.gms.cast.framework.CastSession

import java.util.ArrayList
import java.util.HashSet

internal class AVVMediaSession(
        val context: Context,
        private val playerHolder: AVVExoplayerHolder,
        private val stateObservable: AVVStateObservable,
        private val playerView: AVVPlayerView,
        private val overlays: OverlayDelegates,
        private val configToCastMetaDataMappingDelegate: AVVConfigToCastMetaDataMappingDelegate
) : MediaSessionControllerListener, MediaControllable, AVVCastConnectionListener, AVVMediaProgressObservable, AVVTrackObservable, ActivityLifeCycleCallbacks {

    override val mediaProgressObservers = ArrayList<AVVMediaProgressObserver>()
    override val trackObservers: MutableList<AVVTrackObserver> = ArrayList()
    /**
     * Holds the controllers prepared so far. setControllerActive marks active every controller
     * whose type matches, and getActiveController picks the first active one it finds.
     */
    override val controllerSet = HashSet<MediaSessionController>()
    /**
     * Null until create() runs. The same instance is passed to each controller and stores the
     * latest progress, which onCastApplicationDisconnected uses to resume local playback at the
     * right point.
     */
    private var mediaPlaybackData: AVVMediaSessionPlaybackData? = null
    private var config: AVVConfig? = null
    /**
     * Set by the activity callbacks so that returning from Chromecast does not start local
     * playback while the activity is in the background.
     */
    private var isActivityPaused: Boolean = false


    /**
     * Copied into the playback data only inside createPlaybackData, so it must be set before
     * create() to have any effect.
     */
    var initialPlayPosition: Long = 0

    /**
     * Reads 0 before create() has built the playback data.
     */
    val currentMediaProgressMs get() = mediaPlaybackData?.progressMs ?: 0L

    override fun onMediaSessionControllerProgressChanged(fromController: MediaSessionController, progressMs: Long, bufferProgressMs: Long, durationMs: Long, isLiveStream: Boolean) {
        // Drops reports from a controller that is not active, for example the local controller
        // after playback has moved to Chromecast.
        if (!fromController.isActive()) return

        // With progressMs 30000 and durationMs 120000 this gives 25.0. A zero or negative duration
        // gives Double.MIN_VALUE, the smallest positive double, rather than 0 or a negative value.
        val progressPercentage = if (durationMs > 0) (progressMs / durationMs.toDouble()) * 100 else Double.MIN_VALUE
        mediaPlaybackData?.let { data ->
            data.setProgressData(
                    fromType = fromController.type,
                    progressMs = progressMs,
                    bufferProgressMs = bufferProgressMs,
                    durationMs = durationMs,
                    progressPercentage = progressPercentage,
                    isLiveStream = isLiveStream
            )

            // Observers get the values read back from the stored data, not the raw arguments. The
            // live flag comes from the stored stream type rather than the isLiveStream parameter.
            notifyMediaProgressChanged(data.progressMs, data.bufferProgressMs, data.durationMs, data.progressPercentage, data.streamType == AVVStreamType.LIVE)
        }
    }

    override fun onControllerStateChange(fromController: MediaSessionController, state: AVVPlayerState) {
        // Only the active controller may drive the shared state observable.
        if (!fromController.isActive()) return

        stateObservable.changeState(state)
    }

    override fun attachMediaProgressObserver(observer: AVVMediaProgressObserver) {
        mediaProgressObservers.add(observer)
    }

    override fun detachMediaProgressObserver(observer: AVVMediaProgressObserver) {
        mediaProgressObservers.remove(observer)
    }

    override fun notifyMediaProgressChanged(progressMs: Long, bufferMs: Long, durationMs: Long, progressPercentage: Double, isLiveStream: Boolean) {
        // Observers are called in the order they were attached.
        mediaProgressObservers.forEach {
            it.onMediaProgressChanged(progressMs, bufferMs, durationMs, progressPercentage, isLiveStream)
        }
    }


    override fun attachTrackObserver(observer: AVVTrackObserver) {
        trackObservers.add(observer)
    }

    override fun detachTrackObserver(observer: AVVTrackObserver) {
        trackObservers.remove(observer)
    }

    override fun notifyTracksChanged(tracks: AVVTracks) {
        trackObservers.forEach {
            it.onTracksChanged(tracks)
        }
    }

    /**
     * The stream type starts as UNSET, while isLive is taken from the config's stream status at
     * creation time.
     */
    private fun createPlaybackData(config: AVVConfig, mediaUrl: String): AVVMediaSessionPlaybackData = AVVMediaSessionPlaybackData(
            mediaId = config.videoId,
            mediaUrl = mediaUrl,
            title = configToCastMetaDataMappingDelegate.getTitle(config),
            subTitle = configToCastMetaDataMappingDelegate.getSubTitle(config),
            streamType = AVVStreamType.UNSET,
            isLive = config.streamMetaData.status == StreamStatus.LIVE,
            image = configToCastMetaDataMappingDelegate.getWebImageUrl(config),
            extras = configToCastMetaDataMappingDelegate.getExtras(config)
    ).also {
        it.initialPlayPosition = initialPlayPosition
    }

    internal fun create(config: AVVConfig, mediaUrl: String) {
        // On the local path the state moves CREATING, then INITIALIZED once the local controller
        // is prepared, then PREPARED.
        stateObservable.changeState(MediaSessionState.CREATING)

        this.config = config

        // Registers for cast events before preparation starts. A connect that arrives later goes
        // through onCastApplicationConnected, which relies on the config assigned just above.
        AVVCastConnection.getInstance().addCastConnectionListener(this)
        val mediaPlaybackData: AVVMediaSessionPlaybackData = createPlaybackData(config, mediaUrl)
                .also {
                    this.mediaPlaybackData = it
                }
        createExoPlayerMediaController(mediaPlaybackData, config, object : MediaSessionControllerPreparedListener {
            override fun onMediaSessionControllerPrepared(controller: MediaSessionController) {
                // The local controller is always added to the set, even when Chromecast takes
                // over, so a later disconnect can fall back to it.
                controllerSet.add(controller)
                stateObservable.changeState(MediaSessionState.INITIALIZED)

                if (AVVCastConnection.getInstance().isCastConnected() && checkChromecastAccess(config)) {
                    showRemoteDeviceInfoOverlay(AVVCastConnection.getInstance().getCastDeviceName())
                    // The field was assigned before preparation started. midPlayback is false here
                    // because local playback never began.
                    createAndPrepareChromecastController(config, this@AVVMediaSession.mediaPlaybackData!!, false)
                } else {
                    setExoplayerActive()
                }
            }

            private fun setExoplayerActive() {
                // The local controller must be marked active before play(), because play() only
                // reaches the active controller and would otherwise do nothing.
                setControllerActive(MediaSessionControllerType.EXOPLAYER)
                stateObservable.changeState(MediaSessionState.PREPARED)
                play()
            }
        })
    }

    //region AVVCastConnectionListener
    override fun onCastApplicationConnected(session: CastSession, castDeviceName: String) {
        // Without a config, create() has not run and there is nothing to cast.
        val config = config ?: return
        if (!checkChromecastAccess(config)) return

        showRemoteDeviceInfoOverlay(castDeviceName)
        // Pauses the still-active local controller before switching. This happens even when the
        // playback-data check below then returns.
        pause()

        val mediaPlaybackData: AVVMediaSessionPlaybackData = mediaPlaybackData
                ?: return

        stateObservable.changeState(MediaSessionState.SWITCHING_TO_CAST)

        // midPlayback is true because local playback was already underway when the cast session
        // connected.
        createAndPrepareChromecastController(config, mediaPlaybackData, true)
    }

    override fun onCastApplicationDisconnected(castSession: CastSession) {
        stateObservable.changeState(MediaSessionState.SWITCHING_TO_LOCAL)
        playerView.removeLayer(OverlayType.REMOTE_DEVICE_INFO)

        pause()
        // Releases and drops every Chromecast controller, so the only controllers left to activate
        // are local ones.
        removeController(MediaSessionControllerType.CHROMECAST)

        mediaPlaybackData?.let {
            setControllerActive(MediaSessionControllerType.EXOPLAYER)
            stateObservable.changeState(MediaSessionState.PREPARED)
            // Live streams resume by percentage, for example 25.0 of the window. Other streams
            // resume at the stored progressMs, such as 45000.
            if (it.streamType == AVVStreamType.LIVE) {
                seekToPercentage(it.progressPercentage)
            } else {
                seekTo(it.progressMs)
            }
            // Stays paused if the activity is in the background; onActivityResumed does not start
            // playback itself.
            if (!isActivityPaused) play()
        }
    }

    private fun removeController(controllerType: MediaSessionControllerType) {
        // Matches are collected first and removed afterwards, so the set is not modified while it
        // is being iterated.
        val toRemove = ArrayList<MediaSessionController>()

        controllerSet.forEach {
            if (it.type == controllerType) {
                it.release()
                toRemove.add(it)
            }
        }

        controllerSet.removeAll(toRemove)
    }

    private fun setControllerActive(controllerType: MediaSessionControllerType) {
        controllerSet.forEach {
            // Every controller is updated, so those of any other type are explicitly deactivated.
            it.setActive(it.type == controllerType)
        }
    }

    private fun getActiveController(): MediaSessionController? {
        // HashSet iteration order is unspecified, so if several controllers are active, which one
        // is returned is not defined.
        return controllerSet.find {
            it.isActive()
        }
    }
    //endregion

    //region Controller Creation
    private fun createChromecastMediaController(mediaPlaybackData: AVVMediaSessionPlaybackData, isMidPlaybackSwitchToCC: Boolean, config: AVVConfig, preparedListener: MediaSessionControllerPreparedListener) {
        AVVLog.d(this::class.java.simpleName, "chromecast mediasession created")

        AVVChromecastMediaSessionController(
                playbackData = mediaPlaybackData,
                midPlaybackSwitchToCC = isMidPlaybackSwitchToCC,
                mediaSessionControllerListener = this,
                config = config
        ).prepare(preparedListener)
    }

    private fun createExoPlayerMediaController(mediaPlaybackData: AVVMediaSessionPlaybackData, config: AVVConfig, preparedListener: MediaSessionControllerPreparedListener) {
        val controller = AVVExoPlayerMediaSessionController(
                context = context,
                playerHolder = playerHolder,
                playbackData = mediaPlaybackData,
                mediaSessionControllerListener = this,
                playerView = playerView,
                overlays = overlays,
                config = config
        )

        // Any earlier local controller is released before the new one prepares. The new one only
        // joins the set in the prepared callback.
        removeController(MediaSessionControllerType.EXOPLAYER)
        controller.prepare(preparedListener)
    }
    //endregion

    //region Create RemoteDeviceInfo
    private fun showRemoteDeviceInfoOverlay(castDeviceName: String) {
        // The overlay view comes from the remoteDeviceInfo delegate and shows the connected
        // device's name.
        playerView.addLayer(OverlayType.REMOTE_DEVICE_INFO, overlays.remoteDeviceInfo.onCreateRemoteDeviceInfoView(playerView, castDeviceName))
    }
    //endregion

    //region Feature check
    private fun showFeatureOverlay(config: AVVConfig) {
        // Built only when the casting feature is not accessible. The adapter lets the creator add
        // and remove its view as the FEATURE layer of the player view.
        FeatureOverlayCreator(
                config,
                overlays.features,
                object : FeatureOverlayCreator.Adapter {
                    override val parentView: ViewGroup get() = playerView

                    override fun onFeatureOverlayViewCreated(view: View) {
                        playerView.addLayer(OverlayType.FEATURE, view)
                    }

                    override fun onRemoveFeatureView() {
                        playerView.removeLayer(OverlayType.FEATURE)
                    }
                }).create(config.casting.featureType)
    }

    private fun createAndPrepareChromecastController(config: AVVConfig, mediaPlaybackData: AVVMediaSessionPlaybackData, isMidPlaybackSwitchToCC: Boolean) {
        createChromecastMediaController(mediaPlaybackData, isMidPlaybackSwitchToCC, config, object : MediaSessionControllerPreparedListener {
            override fun onMediaSessionControllerPrepared(controller: MediaSessionController) {
                // Earlier Chromecast controllers are not removed here. Activation applies to every
                // controller of the CHROMECAST type.
                controllerSet.add(controller)
                setControllerActive(MediaSessionControllerType.CHROMECAST)
                stateObservable.changeState(MediaSessionState.PREPARED)
            }
        })
    }

    private fun checkChromecastAccess(config: AVVConfig): Boolean {
        // The access check runs first and is the only failure that shows an overlay. A disabled
        // Chromecast config returns false without any UI.
        if (!FeatureAccess(config.featureConfig).checkFeatureAccess(config.casting.featureType)) {
            showFeatureOverlay(config)
            return false
        }

        if (!config.casting.chromecast.enabled) return false


        return true
    }
    //endregion

    override fun onActivityResumed() {
        isActivityPaused = false
        // Lifecycle events reach only the active controller; inactive ones receive none.
        getActiveController()?.onActivityResumed()
    }

    override fun onActivityPaused() {
        isActivityPaused = true
        getActiveController()?.onActivityPaused()
    }

    override fun onActivityDestroyed() {
        getActiveController()?.onActivityDestroyed()
    }

    //region Functions
    override val isPlaying: Boolean get() = getActiveController()?.isPlaying() ?: false

    override fun pause() {
        // Each command forwards to the active controller. With none active, such as before
        // preparation finishes, the command is silently ignored.
        getActiveController()?.pause()
    }

    override fun play() {
        getActiveController()?.play()
    }

    override fun replay() {
        getActiveController()?.replay()
    }

    override fun onTracksChanged(availableTracks: AVVTracks) {
        // Unlike progress and state, track changes are forwarded without checking whether the
        // reporting controller is active.
        notifyTracksChanged(availableTracks)
    }

    override fun switchAudio(languageTrack: AVVLanguageTrack) {
        getActiveController()?.switchAudio(languageTrack)
    }

    override fun switchSubtitle(languageTrack: AVVLanguageTrack) {
        getActiveController()?.switchSubtitle(languageTrack)
    }

    override fun switchVideoQuality(bitrateTrack: AVVBitrateTrack) {
        getActiveController()?.switchVideoQuality(bitrateTrack)
    }

    override fun rewind(rewindMs: Long) {
        getActiveController()?.rewind(rewindMs)
    }

    override fun fastForward(fastForwardMs: Long) {
        getActiveController()?.fastForward(fastForwardMs)
    }

    override fun seekTo(positionMs: Long) {
        getActiveController()?.seekTo(positionMs)
    }

    override fun seekToTimeBarPosition(positionMs: Long) {
        getActiveController()?.seekToTimeBarPosition(positionMs)
    }

    override fun seekToPercentage(percentage: Double) {
        getActiveController()?.seekToPercentage(percentage)
    }

    override fun seekToLive() {
        getActiveController()?.seekToLive()
    }

    override fun release() {
        // Every controller is released before the set is cleared. The session then unregisters
        // from cast events, removes the device overlay and reports RELEASED.
        controllerSet.forEach {
            it.release()
        }

        controllerSet.clear()
        AVVCastConnection.getInstance().removeCastConnectionListener(this)
        playerView.removeLayer(OverlayType.REMOTE_DEVICE_INFO)
        stateObservable.changeState(MediaSessionState.RELEASED)
    }

    //endregion
}
