/*
 * Snapshot of receiver playback timing built by MessageChannelParser; all fields default to zero
 * or false, which is the state used before any message arrives.
 */
package ag.sportradar.avvplayer.player.chromecast.connection

data class AVVCastMediaProgress(
        val duration: Long = 0,
        val currentPosition: Long = 0,
        val isBreak: Boolean = false,
        val isLiveStream: Boolean = false,
        val liveWindowStart: Long = 0,
        val liveWindowEnd: Long = 0
)
