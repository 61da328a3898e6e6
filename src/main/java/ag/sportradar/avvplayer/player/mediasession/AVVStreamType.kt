/*
 * Stream kinds for a playback item, with UNSET before any progress is known.
 */
package ag.sportradar.avvplayer.player.mediasession

enum class AVVStreamType {
    LIVE,
    VOD,
    UNSET,
}
