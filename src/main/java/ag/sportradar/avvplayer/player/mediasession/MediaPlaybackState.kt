/*
 * Playback states reported as player states, each with a message naming the state.
 */
package ag.sportradar.avvplayer.player.mediasession

import ag.sportradar.avvplayer.player.states.AVVPlayerState

enum class MediaPlaybackState : AVVPlayerState {
    IDLE,
    BUFFERING,
    PLAYING,
    PAUSED,
    ENDED;

    override fun message(): String = "MediaPlaybackState: $name"
}
