/*
 * Tells apart the two controller targets: local playback and casting.
 */
package ag.sportradar.avvplayer.player.mediasession

enum class MediaSessionControllerType {
    EXOPLAYER,
    CHROMECAST
}
