package ag.sportradar.avvplayer.player.exoplayer

/**
 * Settings of one player, see [ag.sportradar.avvplayer.player.AVVPlayerBuilder.setPlayerSettings].
 */
class AVVPlayerSettings(
    val bufferSettings: AVVBufferSettings = AVVBufferSettings(),
    val rendererSettings: AVVRendererSettings = AVVRendererSettings(),
    val preferredSurfaceType: AVVVideoSurfaceType = AVVVideoSurfaceType.SURFACE_VIEW,
    val showVideoDebugInfo: Boolean = false
)
