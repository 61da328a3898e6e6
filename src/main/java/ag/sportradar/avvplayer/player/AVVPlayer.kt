/*
 * Builds and runs a video player around one player view. The constructor wires the overlay
 * delegates, an ExoPlayer holder, a media session, a mode manager and a control binding together,
 * and registers the player as an observer of its own state. setup releases any earlier session and
 * resets the view. Once the view is drawn, the base layers are added, the licence is checked and
 * the config is loaded off the main thread. A loaded config is adapted and turned into overlays
 * and a preview, whose play action requests a stream URL that feeds media session creation. State
 * changes come back through onStateChanged, which shows the loading, end screen or error layers;
 * restorePlayer re-enters at the stream URL step, and destroy tears everything down.
 */
package ag.sportradar.avvplayer.player

import ag.sportradar.avvplayer.config.AVVConfig
import ag.sportradar.avvplayer.config.AVVConfigAdaptationCallback
import ag.sportradar.avvplayer.config.AVVPlayerConfigConvertible
import ag.sportradar.avvplayer.config.ConfigAdaptation
import ag.sportradar.avvplayer.config.ConfigValidationAdapter
import ag.sportradar.avvplayer.player.advertisement.AVVAdvertisementOverlayDelegate
import ag.sportradar.avvplayer.player.analytics.AVVAnalyticsDelegate
import ag.sportradar.avvplayer.player.analytics.AnalyticsCreator
import ag.sportradar.avvplayer.player.chromecast.AVVConfigToCastMetaDataMappingDelegate
import ag.sportradar.avvplayer.player.chromecast.AVVRemoteDeviceInfoDelegate
import ag.sportradar.avvplayer.player.controls.AVVControlOverlayDelegate
import ag.sportradar.avvplayer.player.controls.AVVPlayerControlBinding
import ag.sportradar.avvplayer.player.controls.AVVPlayerControlsObserver
import ag.sportradar.avvplayer.player.customMessage.CustomUserMessages
import ag.sportradar.avvplayer.player.debug.AVVDefaultDebugViewDelegate
import ag.sportradar.avvplayer.player.endscreen.AVVEndScreenOverlayDelegate
import ag.sportradar.avvplayer.player.endscreen.EndscreenCreator
import ag.sportradar.avvplayer.player.error.AVVError
import ag.sportradar.avvplayer.player.error.AVVErrorOverlayDelegate
import ag.sportradar.avvplayer.player.error.AVVRestorablePlayer
import ag.sportradar.avvplayer.player.error.DefaultErrorTranslator
import ag.sportradar.avvplayer.player.exoplayer.AVVExoplayerHolder
import ag.sportradar.avvplayer.player.exoplayer.AVVPlayerSettings
import ag.sportradar.avvplayer.player.feature.AVVFeatureOverlayDelegate
import ag.sportradar.avvplayer.player.feature.FeatureOverlayCreator
import ag.sportradar.avvplayer.player.licencing.LicencePrefs
import ag.sportradar.avvplayer.player.loadingindicator.AVVLoadingIndicatorOverlayDelegate
import ag.sportradar.avvplayer.player.mediasession.AVVMediaSession
import ag.sportradar.avvplayer.player.mediasession.MediaControllable
import ag.sportradar.avvplayer.player.mediasession.MediaPlaybackState
import ag.sportradar.avvplayer.player.mediasession.MediaSessionState
import ag.sportradar.avvplayer.player.modes.AVVModeControllable
import ag.sportradar.avvplayer.player.modes.AVVModeManager
import ag.sportradar.avvplayer.player.modes.AVVModeManagerCustom
import ag.sportradar.avvplayer.player.modes.AVVOrientationBehaviorDelegate
import ag.sportradar.avvplayer.player.modes.FullscreenLayoutChangesDelegate
import ag.sportradar.avvplayer.player.modes.ModeManager
import ag.sportradar.avvplayer.player.modes.PlayerMode
import ag.sportradar.avvplayer.player.preview.AVVPreviewOverlayDelegate
import ag.sportradar.avvplayer.player.preview.PreviewCreator
import ag.sportradar.avvplayer.player.progress.AVVMediaProgressObserver
import ag.sportradar.avvplayer.player.skin.Skin
import ag.sportradar.avvplayer.player.states.AVVPlayerState
import ag.sportradar.avvplayer.player.states.AVVStateObservable
import ag.sportradar.avvplayer.player.states.AVVStateObserver
import ag.sportradar.avvplayer.player.states.CurrentStates
import ag.sportradar.avvplayer.player.states.InitState
import ag.sportradar.avvplayer.player.states.StateError
import ag.sportradar.avvplayer.player.tracks.AVVTrackObserver
import ag.sportradar.avvplayer.player.tracks.captions.SubtitleOverlayDelegate
import ag.sportradar.avvplayer.player.ui.AVVLayerControllable
import ag.sportradar.avvplayer.player.ui.AVVPlayerView
import ag.sportradar.avvplayer.player.ui.OverlayDelegates
import ag.sportradar.avvplayer.player.ui.OverlayType
import ag.sportradar.avvplayer.player.ui.PlayerViewLayoutObserver
import ag.sportradar.avvplayer.player.ui.PxTpDpConverter
import ag.sportradar.avvplayer.player.watermark.AVVDefaultWatermarkOverlay
import ag.sportradar.avvplayer.streamurlproviding.AVVStreamUrlProviderFactory
import ag.sportradar.avvplayer.streamurlproviding.AVVStreamUrlProviderResult
import ag.sportradar.avvplayer.streamurlproviding.StreamUrlAdaptation
import ag.sportradar.avvplayer.util.AVVLog

import android.content.Context
import android.content.res.Configuration
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup

import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

/**
 * The class acts as observer of its own state observable, as the restorable player handed to error
 * views, and as layout observer of its player view. Constructor parameters without val are only
 * readable in the property initializers below.
 */
@Suppress("unused", "DEPRECATION")
class AVVPlayer(
        val context: Context,
        playerMode: PlayerMode,
        playerContainer: ViewGroup?,
        remoteDeviceInfoDelegate: AVVRemoteDeviceInfoDelegate,
        subtitleOverlayDelegate: SubtitleOverlayDelegate,
        controlOverlayDelegate: AVVControlOverlayDelegate,
        adOverlayDelegate: AVVAdvertisementOverlayDelegate,
        loadingIndicatorDelegate: AVVLoadingIndicatorOverlayDelegate,
        previewOverlayDelegate: AVVPreviewOverlayDelegate,
        featureOverlayDelegate: AVVFeatureOverlayDelegate,
        endScreenOverlayDelegate: AVVEndScreenOverlayDelegate,
        errorOverlayDelegate: AVVErrorOverlayDelegate?,
        private val streamUrlProviderFactory: AVVStreamUrlProviderFactory,
        configToCastMetaDataMappingDelegate: AVVConfigToCastMetaDataMappingDelegate,
        private val orientationBehaviorDelegate: AVVOrientationBehaviorDelegate,
        fullscreenLayoutChangesDelegate: FullscreenLayoutChangesDelegate?,
        analyticsDelegates: List<AVVAnalyticsDelegate>,
        private val settings: AVVPlayerSettings
) : AVVStateObserver, AVVRestorablePlayer, PlayerViewLayoutObserver {

    /**
     * Holds the subscriptions of config loading and stream URL requests. Clearing it disposes
     * them, so setup and destroy cancel in-flight work before its callbacks can touch a newer
     * setup.
     */
    private val disposables = CompositeDisposable()
    private val stateObservable = AVVStateObservable(this)
    /**
     * The ExoPlayer held here feeds the debug view, analytics and bitrate limiting, and it is
     * released in destroy when killPlaybackThread is true.
     */
    private val playerHolder = AVVExoplayerHolder(context, settings)
    /**
     * Debug and watermark overlays are default instances created here; the rest come from the
     * constructor. The error delegate may be null, in which case didFail adds no error view.
     */
    private val overlays = OverlayDelegates().also {
        it.remoteDeviceInfo = remoteDeviceInfoDelegate
        it.subtitles = subtitleOverlayDelegate
        it.controls = controlOverlayDelegate
        it.ads = adOverlayDelegate
        it.loadingIndicator = loadingIndicatorDelegate
        it.preview = previewOverlayDelegate
        it.features = featureOverlayDelegate
        it.endScreen = endScreenOverlayDelegate
        it.error = errorOverlayDelegate
        it.debug = AVVDefaultDebugViewDelegate()
        it.watermark = AVVDefaultWatermarkOverlay()
    }

    /**
     * Registering as layout observer lets onPlayerViewSizeKnown resume setup once the view has a
     * size.
     */
    private val playerView: AVVPlayerView = AVVPlayerView(context).also {
        it.layoutObservers.add(this)
    }

    /**
     * Stays null until a config loads successfully. restorePlayer, createPreview and
     * createEndscreen do nothing while it is null, and didFail falls back to default messages and
     * skin.
     */
    private var config: AVVConfig? = null
    private var configAdaptationCallback: AVVConfigAdaptationCallback? = null
    private var videoConfigConvertible: AVVPlayerConfigConvertible? = null
    /**
     * A value above 0 overrides the config's start position in milliseconds, e.g. 30000 starts at
     * 30 s; 0 keeps the config's own start.
     */
    @Deprecated("remove usage")
    private var initialPlaybackPosition: Long = 0
    /**
     * Cached so that restorePlayer can skip a new request while isResultValid holds for the
     * current time.
     */
    private var streamUrlProviderResult: AVVStreamUrlProviderResult? = null
    /**
     * Set only by restorePlayer; Backup makes createMediaSession prefer the backup URL when one
     * exists.
     */
    private var streamType: AVVStreamUrlProviderResult.Type = AVVStreamUrlProviderResult.Type.Main
    /**
     * Property initializers run in declaration order, so this must stay above modeManager and
     * playerControlBinding, which receive it or attach observers to it.
     */
    private val mediaSession: AVVMediaSession = AVVMediaSession(context, playerHolder, stateObservable, playerView, overlays, configToCastMetaDataMappingDelegate)

    /**
     * A non-null fullscreenLayoutChangesDelegate selects the custom manager; otherwise the default
     * manager gets the context and this player.
     */
    private val modeManager: ModeManager = fullscreenLayoutChangesDelegate?.let {
        AVVModeManagerCustom(playerMode, playerContainer, playerView, stateObservable, mediaSession, it)
    } ?: AVVModeManager(context, playerMode, playerContainer, playerView, stateObservable, mediaSession, this)

    /**
     * The binding follows state, media progress and tracks. These calls reach stateObservable and
     * mediaSession, both of which are initialized above.
     */
    private val playerControlBinding = AVVPlayerControlBinding(context, mediaSession, modeManager).also {
        addStateObserver(it)
        addMediaProgressObserver(it)
        addTrackObserver(it)
    }

    private val analyticsCreator = AnalyticsCreator(analyticsDelegates)

    /**
     * The player observes its own state so that errors and playback states reach onStateChanged;
     * destroy detaches it again.
     */
    init {
        addStateObserver(this)
    }

    /**
     * All setup overloads end in the three-argument version, passing a null callback and position
     * 0 where omitted.
     */
    fun setup(videoConfigConvertible: AVVPlayerConfigConvertible) = setup(videoConfigConvertible, null, 0)

    @Deprecated(
            message = "Set initial playPosition by using ConfigAdaptationCallback.AVVConfig.playbackOptions.setStartPosition(position: Long, timeUnit: TimeUnit)",
            replaceWith = ReplaceWith("setup(videoConfigConvertible: AVVPlayerConfigConvertible)")
    )
    fun setup(videoConfigConvertible: AVVPlayerConfigConvertible, initialPlaybackPosition: Long) = setup(videoConfigConvertible, null, initialPlaybackPosition)

    fun setup(videoConfigConvertible: AVVPlayerConfigConvertible, configAdaptationCallback: AVVConfigAdaptationCallback?) = setup(videoConfigConvertible, configAdaptationCallback, 0)

    @Deprecated(
            message = "Set initial playPosition by using ConfigAdaptationCallback.AVVConfig.playbackOptions.setStartPosition(position: Long, timeUnit: TimeUnit)",
            replaceWith = ReplaceWith("setup(videoConfigConvertible: AVVPlayerConfigConvertible,configAdaptationCallback: AVVConfigAdaptationCallback?)")
    )
    /**
     * Order matters: the old session and analytics are released, pending requests are cancelled,
     * and the inputs are stored before the view is reset. If the view is already drawn, setup
     * continues at once; otherwise nothing loads until onPlayerViewSizeKnown fires.
     */
    fun setup(videoConfigConvertible: AVVPlayerConfigConvertible, configAdaptationCallback: AVVConfigAdaptationCallback?, initialPlaybackPosition: Long) {
        // Free previous MediaSession
        releaseCurrentMediaSession()
        // Without this, a config or stream URL response from an earlier setup could arrive and act
        // on the new one.
        disposables.clear()
        // save new setup initParams
        this.initialPlaybackPosition = initialPlaybackPosition
        this.configAdaptationCallback = configAdaptationCallback
        this.videoConfigConvertible = videoConfigConvertible

        // Reset PlayerView
        modeManager.setPlayerViewToContainer()
        // All layers are emptied, so every overlay is added afresh by the steps that follow.
        playerView.createEmptyLayers()
        if (playerView.isDrawn) {
            AVVLog.d("PlayerView", "onPlayerViewAlreadyDrawn(${playerView.width}, ${playerView.height})")
            onPlayerViewIsDrawn()
        }
    }

    /**
     * The base layers are added even when the licence turns out invalid; the config is only loaded
     * after the licence passes.
     */
    private fun onPlayerViewIsDrawn() {
        addInitialLayersToPlayerView()
        if (!checkLicence()) return
        loadConfig()
    }

    /**
     * An invalid stored licence is reported through failWith with the licence's message. That
     * error state reaches didFail via onStateChanged, which shows the error view.
     */
    private fun checkLicence(): Boolean {
        val licence = LicencePrefs.get(context)
        if (!licence.valid) {
            failWith(AVVError.create(AVVError.Type.NoValidLicence.errorCode, "", licence.message, -1))
            return false
        }
        return true
    }

    /**
     * Adds the video surface, the loading indicator and the debug info. Debug info is visible only
     * when settings.showVideoDebugInfo is set; otherwise it stays GONE.
     */
    private fun addInitialLayersToPlayerView() {
        playerView.addLayer(OverlayType.EXO_PLAYER, playerHolder.createPlayerView())
        playerView.addLayer(OverlayType.LOADING, overlays.loadingIndicator.onCreateLoadingIndicator(playerView))
        playerView.addLayer(
                layerType = OverlayType.DEBUG,
                view = overlays.debug.onCreateDebugInfo(playerView, playerHolder.simpleExoPlayer),
                visibility = if (settings.showVideoDebugInfo) View.VISIBLE else View.GONE
        )
    }

    /**
     * The dp conversion only serves the log line; the pixel size is not used further.
     */
    override fun onPlayerViewSizeKnown(width: Int, height: Int) {
        val widthDp = PxTpDpConverter.convert(width)
        val heightDp = PxTpDpConverter.convert(height)

        AVVLog.d("PlayerView", "onPlayerViewSizeKnown(${widthDp}dp, ${heightDp}dp)")
        onPlayerViewIsDrawn()
    }

    /**
     * A size change is only logged; it triggers no relayout or reload.
     */
    override fun onPlayerViewSizeChanged(width: Int, height: Int) {
        val widthDp = PxTpDpConverter.convert(width)
        val heightDp = PxTpDpConverter.convert(height)

        AVVLog.d("PlayerView", "onPlayerViewSizeChanged(${widthDp}dp, ${heightDp}dp)")
    }

    /**
     * If no convertible is set, the chain subscribes nothing and the state stays LOADING_CONFIG.
     * The conversion runs on the io scheduler and its callbacks on the main thread.
     */
    private fun loadConfig() {
        stateObservable.changeState(InitState.LOADING_CONFIG)
        videoConfigConvertible?.asPlayerConfig()
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(object : SingleObserver<AVVConfig> {
                    // Adding the subscription here lets setup and destroy cancel a config load
                    // that is still pending.
                    override fun onSubscribe(d: Disposable) {
                        disposables.add(d)
                    }

                    // Any failure becomes a ConfigLoadError; the original cause is only printed.
                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                        failWith(AVVError.create(AVVError.Type.ConfigLoadError))
                    }

                    override fun onSuccess(configFromRemote: AVVConfig) {
                        stateObservable.changeState(InitState.CONFIG_LOADED)

                        // Adaptations
                        configFromRemote.let {
                            // The caller's callback adapts the config first, then feature items
                            // are matched to access rights, then validation runs with an adapter
                            // that keeps the interface's default behaviour.
                            val configAdaptation = ConfigAdaptation(it)
                            configAdaptationCallback?.let { callback -> configAdaptation.adaptTo(callback) }
                            configAdaptation.adaptConfigFeatureItemsToAccessRights()
                            configAdaptation.validate(object : ConfigValidationAdapter {})
                        }

                        // Config preparations
                        config = configFromRemote
                        configFromRemote.also { config ->
                            stateObservable.changeState(InitState.CONFIG_PREPARED)
                            playerHolder.limitMaxVideoBitrateAccordingToConfig(config)
                            // The deprecated position only wins when positive, and it is written
                            // into the config so the next line picks it up.
                            if (initialPlaybackPosition > 0) {
                                config.playbackOptions.setStartPosition(initialPlaybackPosition, TimeUnit.MILLISECONDS)
                            }
                            // The media session takes the start position from the config after any
                            // override.
                            mediaSession.initialPlayPosition = config.playbackOptions.startPositionMs
                            createControlOverlay(config)
                            createSubtitleOverlay(config)
                            createWatermarkOverlay(config)
                            // No stream URL is requested here; composeStreamUrl runs from the
                            // preview adapter's onPlayStream.
                            createPreview()
                            analyticsCreator.createAnalyticsWhenConfigIsLoaded(context, playerHolder.simpleExoPlayer, config)
                        }
                    }
                })
    }

    /**
     * The watermark layer is only added when the config enables it.
     */
    private fun createWatermarkOverlay(config: AVVConfig) {
        val watermark = config.watermark
        if (watermark.enabled) {
            val view = overlays.watermark.onCreateView(context, playerView, watermark)
            playerView.addLayer(OverlayType.WATERMARK, view)
        }
    }

    /**
     * The subtitle layer is always added, styled with the config's skin.
     */
    private fun createSubtitleOverlay(config: AVVConfig) {
        val view = overlays.subtitles.onCreateView(context, playerView, config.skin)
        playerView.addLayer(OverlayType.SUBTITLES, view)
    }

    /**
     * Error views use the current media progress as the position to resume from.
     */
    override val restorePosition: Long get() = mediaSession.currentMediaProgressMs

    /**
     * Does nothing before a config has loaded. Analytics are recreated because didFail destroyed
     * them through releaseCurrentMediaSession.
     */
    override fun restorePlayer(initialPlaybackPosition: Long, streamType: AVVStreamUrlProviderResult.Type) {
        config?.let { config ->
            this.streamType = streamType
            playerView.removeErrorView()
            mediaSession.initialPlayPosition = initialPlaybackPosition
            stateObservable.changeState(InitState.CONFIG_PREPARED)
            analyticsCreator.createAnalyticsWhenConfigIsLoaded(context, playerHolder.simpleExoPlayer, config)
            // Comparing with true treats a missing cached result as invalid, so the !! below only
            // runs on a non-null value.
            if (streamUrlProviderResult?.isResultValid(System.currentTimeMillis()) == true) {
                stateObservable.changeState(InitState.STREAM_URL_PROVIDED)
                createMediaSession(config, streamUrlProviderResult!!)
            } else {
                composeStreamUrl(config)
            }
        }
    }

    /**
     * The factory picks a provider by the config's provider class. Request data is set before
     * streamUrl is called with the provider data and DRM data; the request runs on io and reports
     * on the main thread.
     */
    private fun composeStreamUrl(config: AVVConfig) {
        val streamUrlProviderInfo = config.streamUrlProviderInfo
        streamUrlProviderFactory.createStreamUrlProvider(streamUrlProviderInfo.providerClass)
                .apply {
                    requestData = config.streamUrlProviderInfo.getRequestData()
                }
                .streamUrl(streamUrlProviderInfo.data, config.drmData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<AVVStreamUrlProviderResult> {
                    override fun onSubscribe(d: Disposable) {
                        disposables.add(d)
                    }

                    // An AVVError is passed through unchanged; any other throwable becomes
                    // StreamAccessLoadError.
                    override fun onError(error: Throwable) {
                        failWith(error as? AVVError ?: AVVError.create(AVVError.Type.StreamAccessLoadError))
                    }

                    // The result is adapted and cached before the state change, so restorePlayer
                    // can reuse the adapted URLs.
                    override fun onSuccess(url: AVVStreamUrlProviderResult) {
                        streamUrlProviderResult = adaptStreamUrlProviderResult(url, config)
                        stateObservable.changeState(InitState.STREAM_URL_PROVIDED)
                        createMediaSession(config, streamUrlProviderResult!!)
                    }
                })
    }

    /**
     * Rewrites the Main and Backup URLs in place through StreamUrlAdaptation against the config.
     * Missing types are skipped, and the same mutated object is returned.
     */
    private fun adaptStreamUrlProviderResult(result: AVVStreamUrlProviderResult, config: AVVConfig): AVVStreamUrlProviderResult {
        result.getStreamUrl(AVVStreamUrlProviderResult.Type.Main)?.let {
            result.addStreamUrl(
                    type = AVVStreamUrlProviderResult.Type.Main,
                    url = StreamUrlAdaptation(it).adaptTo(config))
        }
        result.getStreamUrl(AVVStreamUrlProviderResult.Type.Backup)?.let {
            result.addStreamUrl(
                    type = AVVStreamUrlProviderResult.Type.Backup,
                    url = StreamUrlAdaptation(it).adaptTo(config))
        }
        return result
    }

    /**
     * Analytics are told about the stream before playback is created. For example, if streamType
     * is Backup but the result has no backup URL, the code falls through to the main URL; with no
     * main URL either, it fails with StreamAccessError.
     */
    private fun createMediaSession(config: AVVConfig, streamUrlProviderResult: AVVStreamUrlProviderResult) {
        analyticsCreator.notifyAnalyticsWhenStreamUrlIsProvided(context, playerHolder.simpleExoPlayer, config)
        // select backup stream when backup is set and requested
        if (streamType == AVVStreamUrlProviderResult.Type.Backup) {
            streamUrlProviderResult.getStreamUrl(AVVStreamUrlProviderResult.Type.Backup)?.let { backupStreamUrl ->
                mediaSession.create(config, backupStreamUrl)
                // This return leaves createMediaSession itself, because let is inline, so the main
                // URL is not used as well.
                return
            }
        }
        // select standard stream
        streamUrlProviderResult.getStreamUrl(AVVStreamUrlProviderResult.Type.Main)?.let { mainStreamUrl ->
            mediaSession.create(config, mainStreamUrl)
        } ?: failWith(AVVError.create(AVVError.Type.StreamAccessError.errorCode, "", "StreamUrlProvider failed to provide a StreamUrl.", -1))
    }

    /**
     * The binding receives the config and a feature overlay creator whose adapter adds and removes
     * the FEATURE layer. The controls view is then built by the delegate and added.
     */
    private fun createControlOverlay(config: AVVConfig) {
        playerControlBinding.run {
            setConfig(config)
            featureOverlayCreator = FeatureOverlayCreator(config, overlays.features, object : FeatureOverlayCreator.Adapter {
                override val parentView get() = playerView
                override fun onFeatureOverlayViewCreated(view: View) = playerView.addLayer(OverlayType.FEATURE, view)
                override fun onRemoveFeatureView() = playerView.removeLayer(OverlayType.FEATURE)
            })
        }
        val view = overlays.controls.onCreateControls(playerView, playerControlBinding, mediaSession, modeManager, config)
        playerView.addLayer(OverlayType.CONTROLS, view)
    }

    /**
     * BUFFERING shows the loading layer and ENDED builds the end screen while leaving loading as
     * it is. Any other playback state, and a PREPARED media session, hides loading. Every state is
     * logged.
     */
    override fun onStateChanged(state: AVVPlayerState) {
        if (state is StateError) {
            didFail(state)
        } else if (state is MediaPlaybackState) {
            when (state) {
                MediaPlaybackState.BUFFERING -> playerView.setLayerVisibility(OverlayType.LOADING, View.VISIBLE)
                MediaPlaybackState.ENDED -> createEndscreen()
                else -> playerView.setLayerVisibility(OverlayType.LOADING, View.GONE)
            }
        } else if (state is MediaSessionState && state == MediaSessionState.PREPARED) {
            playerView.setLayerVisibility(OverlayType.LOADING, View.GONE)
        }
        logStateChange(state)
    }

    /**
     * Returns null when no config is loaded. The adapter's onPlayStream requests a stream URL for
     * the config captured here.
     */
    private fun createPreview() = config?.let { config ->
        PreviewCreator(config, overlays.preview, object : PreviewCreator.Adapter {
            override fun onPlayStream() {
                composeStreamUrl(config)
            }

            override val parentView: ViewGroup get() = this@AVVPlayer.playerView
            override fun onPreviewViewCreated(view: View) = playerView.addLayer(OverlayType.PREVIEW, view)
            override fun onRemovePreviewView() = playerView.removeLayer(OverlayType.PREVIEW)
        }).create()
    }

    /**
     * Playing another stream from the end screen reruns the whole setup with the current
     * adaptation callback; a null convertible is ignored. Replay seeks to 0.
     */
    private fun createEndscreen() = config?.let { config ->
        EndscreenCreator(config, overlays.endScreen, object : EndscreenCreator.Adapter {
            override fun onPlayStream(configConvertible: AVVPlayerConfigConvertible?) {
                configConvertible?.let {
                    setup(configConvertible, configAdaptationCallback)
                }
            }

            override fun onReplayStream() {
                mediaSession.seekTo(0)
            }

            override val parentView: ViewGroup get() = this@AVVPlayer.playerView
            override fun onEndscreenViewCreated(view: View) = playerView.addLayer(OverlayType.END_SCREEN, view)
            override fun onRemoveEndscreenView() = playerView.removeLayer(OverlayType.END_SCREEN)
        }).create()
    }

    /**
     * Error states are logged at error level with both messages and both codes; all other states
     * at debug level.
     */
    private fun logStateChange(state: AVVPlayerState) {
        val simpleName = this::class.java.simpleName
        if (state is StateError) {
            with(state.error) { AVVLog.e(simpleName, "localized: $localizedMessage\ntechnical: $technicalDescription\n internalCode: $internalErrorCode externalCode: $externalErrorCode") }
        } else {
            AVVLog.d(simpleName, state.message())
        }
    }

    /**
     * The session and analytics are released first. When an error delegate exists, the error is
     * translated with the config's custom messages or defaults and shown with the restore data.
     * The loading layer is hidden either way.
     */
    private fun didFail(errorState: StateError) {
        releaseCurrentMediaSession()
        overlays.error?.let { errorDelegate ->
            val customUserMessages = config?.customUserMessages ?: CustomUserMessages.Builder().build()
            val skin = config?.skin ?: Skin.Builder().build()
            val errorTranslated = DefaultErrorTranslator().translate(context, errorState.error, customUserMessages)
            errorDelegate.onCreateErrorView(
                    parent = playerView,
                    error = errorTranslated,
                    skin = skin,
                    restoreData = errorState.restorePlayer
            )
                    .let {
                        playerView.addLayer(OverlayType.ERROR, it)
                    }
        }
        playerView.setLayerVisibility(OverlayType.LOADING, View.GONE)
    }

    /**
     * Shared by setup, didFail and destroy, so each of them also tears down the analytics bound to
     * the ExoPlayer.
     */
    private fun releaseCurrentMediaSession() {
        mediaSession.release()
        analyticsCreator.destroy(playerHolder.simpleExoPlayer)
    }

    fun onActivityResume() {
        mediaSession.onActivityResumed()
    }

    /**
     * Only logs the observers that are still attached; it removes none of them.
     */
    fun onActivityPause() {
        mediaSession.onActivityPaused()
        stateObservable.stateObserverList.apply {
            if (size > 0) {
                AVVLog.w(this@AVVPlayer::class.java.simpleName, "There are $size StateObservers still subscribed to AVVPlayer after Activity onPause(). Consider removing them")
                forEach { observer ->
                    AVVLog.w(this@AVVPlayer::class.java.simpleName, "${observer::class.java.simpleName} still subscribed as StateObserver after onPause()")
                }
            }
        }
    }

    /**
     * Both overloads forward to destroy; the one without arguments uses the default of true.
     */
    fun onActivityDestroy(killPlaybackThread: Boolean) = destroy(killPlaybackThread)

    fun onActivityDestroy() = destroy()

    /**
     * State observers go to the observable, progress and track observers to the media session, and
     * controls observers to the binding.
     */
    fun addStateObserver(observer: AVVStateObserver) {
        stateObservable.attachStateObserver(observer)
    }

    fun removeStateObserver(observer: AVVStateObserver) {
        stateObservable.detachStateObserver(observer)
    }

    fun addMediaProgressObserver(observer: AVVMediaProgressObserver) {
        mediaSession.attachMediaProgressObserver(observer)
    }

    fun removeMediaProgressObserver(observer: AVVMediaProgressObserver) {
        mediaSession.detachMediaProgressObserver(observer)
    }

    fun addTrackObserver(observer: AVVTrackObserver) {
        mediaSession.attachTrackObserver(observer)
    }

    fun removeTrackObserver(observer: AVVTrackObserver) {
        mediaSession.detachTrackObserver(observer)
    }

    fun addPlayerControlsObserver(observer: AVVPlayerControlsObserver) {
        playerControlBinding.attachPlayerControlsObserver(observer)
    }

    fun removePlayerControlsObserver(observer: AVVPlayerControlsObserver) {
        playerControlBinding.detachPlayerControlsObserver(observer)
    }

    /**
     * Any orientation other than landscape, including undefined, is handled as portrait. The mode
     * manager is notified after the delegate.
     */
    fun onConfigurationChanged(newConfig: Configuration) {

        when (newConfig.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> orientationBehaviorDelegate.onOrientationLandscape(context, modeManager)
            else -> orientationBehaviorDelegate.onOrientationPortrait(context, modeManager)
        }
        modeManager.onConfigurationChanged(newConfig)
    }

    /**
     * The accessors below expose the collaborators through their control interfaces.
     */
    fun getControlBinding() = playerControlBinding

    fun controlMedia(): MediaControllable = mediaSession

    fun controlMode(): AVVModeControllable = modeManager

    fun controlLayers(): AVVLayerControllable = playerView

    /**
     * Publishing an error state reaches onStateChanged and thus didFail; the AVVError overload
     * wraps its error in a StateError first.
     */
    fun failWith(errorState: StateError) = stateObservable.changeState(errorState)

    fun failWith(errorState: AVVError) = stateObservable.changeState(StateError(errorState))

    /**
     * Releases in order: session and analytics, self-observation, mode manager, optionally the
     * ExoPlayer, pending subscriptions, the binding and the view. Remaining observers are removed
     * last, with a warning if any were left. JvmOverloads gives Java callers a no-argument
     * version.
     */
    @JvmOverloads
    fun destroy(killPlaybackThread: Boolean = true) {
        releaseCurrentMediaSession()
        removeStateObserver(this)
        modeManager.release()
        if (killPlaybackThread) {
            // With false, the ExoPlayer instance is left unreleased.
            playerHolder.simpleExoPlayer.release()
        }
        disposables.clear()
        playerControlBinding.release()
        playerView.destroy()
        if (stateObservable.removeAllStateObservers()) {
            AVVLog.w(this::class.java.simpleName, "There have been StateObservers which haven't been unsubscribed from the AVVPlayer instance. They've been removed.")
        }
    }

    /**
     * Exposes the observable only through the CurrentStates interface.
     */
    fun currentStates(): CurrentStates = stateObservable

    /**
     * While the preview layer is visible, keys go to the preview delegate; otherwise they go to
     * the controls together with the media session and the config, which may still be null.
     */
    fun onKeyDown(keyCode: Int, event: KeyEvent?) {
        if (playerView.isLayerVisible(OverlayType.PREVIEW)) {
            overlays.preview.onKeyDown(keyCode, event)
        } else {
            overlays.controls.onKeyDown(keyCode, event, mediaSession, config)
        }
    }
}
