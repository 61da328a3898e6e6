package ag.sportradar.avvplayer.player.exoplayer

/**
 * The surface the video is drawn on: a SurfaceView, a TextureView, or a spherical view for 360° video.
 */
enum class AVVVideoSurfaceType {
    SURFACE_VIEW,
    TEXTURE_VIEW,
    MONO360_VIEW
}
