/*
 * Builds one ExoPlayer when constructed and configures it from the player settings. Buffer sizes
 * go into a load control, renderer flags pick the extension renderer mode, and a shared track
 * selector is attached. Callers then use the exposed player and selector directly. Each view from
 * createPlayerView gets the same player, and bitrate caps are applied later through the selector.
 */
package ag.sportradar.avvplayer.player.exoplayer

import ag.sportradar.avvplayer.config.AVVConfig
import ag.sportradar.avvplayer.player.ui.AVVVideoSurfaceManager

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.RenderersFactory
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DefaultAllocator

internal class AVVExoplayerHolder(val context: Context, val settings: AVVPlayerSettings) {

    private val bufferSettings: AVVBufferSettings = settings.bufferSettings
    /**
     * Property initializers run before the init block, so this is already set when the player
     * builder receives it below.
     */
    val trackSelector: DefaultTrackSelector = DefaultTrackSelector(context)
    val simpleExoPlayer: SimpleExoPlayer

    private val eAudioAttributes: AudioAttributes = AudioAttributes.Builder()
        .setUsage(C.USAGE_MEDIA)
        .setContentType(C.CONTENT_TYPE_MOVIE)
        .build()

    private val exoLoadControl: DefaultLoadControl

    init {
        // Durations are passed in milliseconds, in the order minimum, maximum, buffer before start
        // and buffer after rebuffer. The load control must be built before the player builder,
        // which takes it.
        exoLoadControl = DefaultLoadControl.Builder()
            .setAllocator(DefaultAllocator(true, C.DEFAULT_BUFFER_SEGMENT_SIZE))
            .setBufferDurationsMs(
                bufferSettings.minimumBufferMs,
                bufferSettings.maximumBufferMs,
                bufferSettings.bufferForPlaybackMs,
                bufferSettings.bufferForPlaybackAfterReBufferMs
            )
            .setTargetBufferBytes(bufferSettings.targetBufferBytes)
            .setPrioritizeTimeOverSizeThresholds(bufferSettings.prioritizeTimeOverSizeThreshold)
            .build()

        simpleExoPlayer = SimpleExoPlayer.Builder(context, buildRenderersFactory())
            .setTrackSelector(trackSelector)
            .setLoadControl(exoLoadControl)
            .build()

        // Passing true lets the player request and react to audio focus itself.
        simpleExoPlayer.setAudioAttributes(eAudioAttributes, true)
    }

    fun createPlayerView(): View {
        val view = AVVVideoSurfaceManager(context, settings.preferredSurfaceType)
        view.view.setLayoutParams(
            FrameLayout.LayoutParams(
                MATCH_PARENT,
                WRAP_CONTENT,
                Gravity.CENTER
            )
        )
        // Binds the shared player to this surface. Only the wrapped view is returned, not the
        // manager.
        view.setPlayer(simpleExoPlayer)
        return view.view
    }

    fun limitMaxVideoBitrateAccordingToConfig(config: AVVConfig) {
        val qualityMaxBitrate = config.quality.maxBitrate
        // The builder starts from defaults, so setParameters replaces any earlier selector
        // parameters and keeps only this maximum video bitrate.
        val parameters = DefaultTrackSelector.ParametersBuilder(context)
            .setMaxVideoBitrate(qualityMaxBitrate)
            .build()
        trackSelector.setParameters(parameters)
    }

    private fun buildRenderersFactory(): RenderersFactory {
        // Disabling wins over preferring. If useExtensionRenderer is false the mode is OFF,
        // whatever preferExtensionRenderer says. If it is true, prefer true gives PREFER and
        // prefer false gives ON.
        val extensionRendererMode = when {
            !settings.rendererSettings.useExtensionRenderer ->
                DefaultRenderersFactory.EXTENSION_RENDERER_MODE_OFF
            settings.rendererSettings.preferExtensionRenderer ->
                DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER
            else -> DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON
        }
        return DefaultRenderersFactory(context)
            .setExtensionRendererMode(extensionRendererMode)
            .experimentalSetAsynchronousBufferQueueingEnabled(settings.rendererSettings.experimentalAsyncQueuing)
    }
}
