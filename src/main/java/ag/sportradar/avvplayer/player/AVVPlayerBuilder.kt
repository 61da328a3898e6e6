/*
 * Collects the overlay and behaviour delegates, settings and analytics handlers for an AVVPlayer,
 * then passes them to its constructor in one call. Each builder starts with its own default
 * instances, and every setter replaces one field and returns the builder so calls can be chained.
 * The stream URL provider factory is different: it sits in the companion object, so one factory is
 * shared by all builders and all players they create. That factory is filled with the
 * "StreamAccess" and "Base" providers when the class is first initialised. build() can be called
 * more than once. Each call hands the same delegate instances to the new player, so players built
 * from one builder share overlays and the analytics list.
 */
package ag.sportradar.avvplayer.player

import ag.sportradar.avvplayer.player.advertisement.AVVAdvertisementOverlayDelegate
import ag.sportradar.avvplayer.player.advertisement.ima.AVVIMAOverlay
import ag.sportradar.avvplayer.player.analytics.AVVAnalyticsDelegate
import ag.sportradar.avvplayer.player.analytics.BitmovinAnalyticsDelegate
import ag.sportradar.avvplayer.player.chromecast.AVVConfigToCastMetaDataMappingDelegate
import ag.sportradar.avvplayer.player.chromecast.AVVDefaultConfigToCastMetaDataMappingDelegate
import ag.sportradar.avvplayer.player.chromecast.AVVDefaultRemoteDeviceInfoOverlay
import ag.sportradar.avvplayer.player.chromecast.AVVRemoteDeviceInfoDelegate
import ag.sportradar.avvplayer.player.controls.AVVControlOverlayDelegate
import ag.sportradar.avvplayer.player.controls.AVVDefaultControlOverlay
import ag.sportradar.avvplayer.player.endscreen.AVVDefaultEndScreenOverlay
import ag.sportradar.avvplayer.player.endscreen.AVVEndScreenOverlayDelegate
import ag.sportradar.avvplayer.player.error.AVVDefaultErrorOverlay
import ag.sportradar.avvplayer.player.error.AVVErrorOverlayDelegate
import ag.sportradar.avvplayer.player.exoplayer.AVVPlayerSettings
import ag.sportradar.avvplayer.player.feature.AVVDefaultFeatureOverlay
import ag.sportradar.avvplayer.player.feature.AVVFeatureOverlayDelegate
import ag.sportradar.avvplayer.player.loadingindicator.AVVDefaultLoadingIndicatorOverlay
import ag.sportradar.avvplayer.player.loadingindicator.AVVLoadingIndicatorOverlayDelegate
import ag.sportradar.avvplayer.player.modes.AVVDefaultOrientationBehavior
import ag.sportradar.avvplayer.player.modes.AVVOrientationBehaviorDelegate
import ag.sportradar.avvplayer.player.modes.FullscreenLayoutChangesDelegate
import ag.sportradar.avvplayer.player.modes.PlayerMode
import ag.sportradar.avvplayer.player.preview.AVVDefaultPreviewOverlay
import ag.sportradar.avvplayer.player.preview.AVVPreviewOverlayDelegate
import ag.sportradar.avvplayer.player.tracks.captions.DefaultSubtitleOverlay
import ag.sportradar.avvplayer.player.tracks.captions.SubtitleOverlayDelegate
import ag.sportradar.avvplayer.streamurlproviding.AVVStreamUrlProvider
import ag.sportradar.avvplayer.streamurlproviding.AVVStreamUrlProviderFactory
import ag.sportradar.avvplayer.streamurlproviding.impl.AVVStreamUrlProviderBase
import ag.sportradar.avvplayer.streamurlproviding.impl.streamaccess.AVVStreamUrlProviderStreamAccess

import android.content.Context
import android.view.ViewGroup

/**
 * Builder to create an [AVVPlayer]
 *
 * @param context the Android context
 */
class AVVPlayerBuilder(

    private val context: Context

) {

    /**
     * Its presence alone chooses the player mode in build(): non-null gives INLINE, null gives
     * PRESENTATION.
     */
    private var playerContainer: ViewGroup? = null
    private var orientationBehavior: AVVOrientationBehaviorDelegate = AVVDefaultOrientationBehavior()
    /**
     * Stays null unless setFullscreenLayoutChangesDelegate is called, and is passed to the player
     * as is.
     */
    private var fullscreenLayoutChangesDelegate: FullscreenLayoutChangesDelegate? = null

    private var previewOverlay: AVVPreviewOverlayDelegate = AVVDefaultPreviewOverlay()

    /**
     * No setter exists, so every player from this builder receives this one AVVIMAOverlay.
     */
    private var adOverlayDelegate: AVVAdvertisementOverlayDelegate = AVVIMAOverlay()

    private var endScreenOverlay: AVVEndScreenOverlayDelegate = AVVDefaultEndScreenOverlay()

    /**
     * Nullable, unlike the other overlays. setCustomErrorOverlay accepts null and build() forwards
     * it unchanged.
     */
    private var errorOverlay: AVVErrorOverlayDelegate? = AVVDefaultErrorOverlay()

    private var controlOverlay: AVVControlOverlayDelegate = AVVDefaultControlOverlay()

    private var loadingIndicatorOverlay: AVVLoadingIndicatorOverlayDelegate = AVVDefaultLoadingIndicatorOverlay()

    private var remoteDeviceInfoOverlay: AVVRemoteDeviceInfoDelegate = AVVDefaultRemoteDeviceInfoOverlay()

    /**
     * Fixed for the builder's lifetime; there is no setter to replace it.
     */
    private val subtitleOverlayDelegate: SubtitleOverlayDelegate = DefaultSubtitleOverlay()

    private var configToCastMetaDataMappingDelegate: AVVConfigToCastMetaDataMappingDelegate = AVVDefaultConfigToCastMetaDataMappingDelegate()

    private var featureOverlay: AVVFeatureOverlayDelegate = AVVDefaultFeatureOverlay()

    private var settings = AVVPlayerSettings()

    /**
     * Starts with one BitmovinAnalyticsDelegate. addAnalyticsHandler appends to this list, while
     * setAnalyticsHandlers swaps the whole list, default included.
     */
    private var analyticsDelegates = mutableListOf<AVVAnalyticsDelegate>(BitmovinAnalyticsDelegate())

    companion object {

        // Companion-level, so it is created once per class load and shared by all builders.
        private val streamUrlProviderFactory: AVVStreamUrlProviderFactory =
            AVVStreamUrlProviderFactory()

        init {
            // Runs once, on first use of the class, before any builder can add its own provider
            // types.
            streamUrlProviderFactory.add(
                "StreamAccess",
                AVVStreamUrlProviderStreamAccess::class.java
            )
            streamUrlProviderFactory.add("Base", AVVStreamUrlProviderBase::class.java)
        }

    }

    /**
     * Set the player container; when set, the player is built in [PlayerMode.INLINE]
     */
    fun setPlayerContainer(viewGroup: ViewGroup): AVVPlayerBuilder {
        this.playerContainer = viewGroup
        return this
    }

    /**
     * Add a stream url provider to the [AVVStreamUrlProviderFactory]
     */
    fun addStreamUrlProvider(type: String, provider: Class<out AVVStreamUrlProvider>): AVVPlayerBuilder {
        // Changes the shared factory, so the registration is visible to every builder and every
        // player holding that factory, not only this builder.
        streamUrlProviderFactory.add(type, provider)
        return this
    }

    /**
     * Add an Analytics handler
     * By default a [BitmovinAnalyticsDelegate] handler is set
     */
    fun addAnalyticsHandler(analyticsDelegate: AVVAnalyticsDelegate): AVVPlayerBuilder {
        // Keeps existing entries. For example, the default list followed by add(X) gives
        // [Bitmovin, X].
        this.analyticsDelegates.add(analyticsDelegate)
        return this
    }

    /**
     * Set Analytics handlers
     * By default List contains [BitmovinAnalyticsDelegate]
     */
    fun setAnalyticsHandlers(analyticsDelegates: MutableList<AVVAnalyticsDelegate>): AVVPlayerBuilder {
        // Keeps a reference to the caller's list rather than a copy. Later addAnalyticsHandler
        // calls therefore modify that same list, and passing an empty list removes all handlers,
        // including Bitmovin.
        this.analyticsDelegates = analyticsDelegates
        return this
    }

    /**
     * Set a custom preview overlay. See [AVVDefaultPreviewOverlay] for an example
     */
    fun setCustomPreviewOverlay(previewOverlay: AVVPreviewOverlayDelegate): AVVPlayerBuilder {
        this.previewOverlay = previewOverlay
        return this
    }

    /**
     * Set a custom end screen overlay. See [AVVDefaultEndScreenOverlay] for an example
     */
    fun setCustomEndScreenOverlay(endScreenOverlay: AVVEndScreenOverlayDelegate): AVVPlayerBuilder {
        this.endScreenOverlay = endScreenOverlay
        return this
    }

    /**
     * Set a custom error overlay. See [AVVDefaultErrorOverlay] for an example
     */
    fun setCustomErrorOverlay(errorOverlay: AVVErrorOverlayDelegate?): AVVPlayerBuilder {
        // Passing null is allowed; the player then receives no error overlay delegate from this
        // builder.
        this.errorOverlay = errorOverlay
        return this
    }

    /**
     * Set a custom control overlay. See [AVVDefaultControlOverlay] for an example
     */
    fun setControlOverlay(controlOverlayDelegate: AVVControlOverlayDelegate): AVVPlayerBuilder {
        this.controlOverlay = controlOverlayDelegate
        return this
    }

    /**
     * Set a custom loading indicator. See [AVVDefaultLoadingIndicatorOverlay] for an example
     */
    fun setLoadingIndicatorOverlay(loadingIndicatorOverlay: AVVLoadingIndicatorOverlayDelegate): AVVPlayerBuilder {
        this.loadingIndicatorOverlay = loadingIndicatorOverlay
        return this
    }

    /**
     * Set a custom remote device info overlay. See [AVVDefaultRemoteDeviceInfoOverlay] for an example
     */
    fun setRemoteDeviceInfoOverlay(remoteDeviceInfoOverlay: AVVRemoteDeviceInfoDelegate): AVVPlayerBuilder {
        this.remoteDeviceInfoOverlay = remoteDeviceInfoOverlay
        return this
    }

    /**
     * Set a custom handling for the orientations. See [AVVDefaultOrientationBehavior] for an example
     */
    fun setOrientationBehavior(orientationBehavior: AVVOrientationBehaviorDelegate): AVVPlayerBuilder {
        this.orientationBehavior = orientationBehavior
        return this
    }

    /**
     * Set a custom mapping of the config to cast meta data. See [AVVDefaultConfigToCastMetaDataMappingDelegate] for an example
     */
    fun setConfigToCastMetaDataMapping(configToCastMetaDataMappingDelegate: AVVConfigToCastMetaDataMappingDelegate): AVVPlayerBuilder {
        this.configToCastMetaDataMappingDelegate = configToCastMetaDataMappingDelegate
        return this
    }

    /**
     * Set a custom feature overlay. See [AVVDefaultFeatureOverlay] for an example
     */
    fun setFeatureOverlay(featureOverlay: AVVFeatureOverlayDelegate): AVVPlayerBuilder {
        this.featureOverlay = featureOverlay
        return this
    }

    fun setPlayerSettings(playerSettings: AVVPlayerSettings): AVVPlayerBuilder {
        // Replaces the default AVVPlayerSettings instance as a whole; no fields are merged.
        this.settings = playerSettings
        return this
    }

    /**
     * Set a FullscreenLayoutChangesDelegate to customize viewgroup layout params
     */
    fun setFullscreenLayoutChangesDelegate(fullscreenLayoutChangesDelegate: FullscreenLayoutChangesDelegate): AVVPlayerBuilder {
        this.fullscreenLayoutChangesDelegate = fullscreenLayoutChangesDelegate
        return this
    }

    /**
     * Build an [AVVPlayer]
     */
    fun build(): AVVPlayer {
        // For example, after setPlayerContainer(v) the mode is INLINE and v is passed to the
        // player. Without that call, the mode is PRESENTATION and the container argument is null.
        val mode = if (playerContainer != null) {
            PlayerMode.INLINE
        } else {
            PlayerMode.PRESENTATION
        }

        // Arguments are positional, so this order must match the AVVPlayer constructor's parameter
        // order. The factory passed is the shared companion instance, not a copy.
        return AVVPlayer(
            context,
            mode,
            playerContainer,
            remoteDeviceInfoOverlay,
            subtitleOverlayDelegate,
            controlOverlay,
            adOverlayDelegate,
            loadingIndicatorOverlay,
            previewOverlay,
            featureOverlay,
            endScreenOverlay,
            errorOverlay,
            streamUrlProviderFactory,
            configToCastMetaDataMappingDelegate,
            orientationBehavior,
            fullscreenLayoutChangesDelegate,
            analyticsDelegates,
            settings
        )
    }


}
