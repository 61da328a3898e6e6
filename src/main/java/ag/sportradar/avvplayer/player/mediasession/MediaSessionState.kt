/*
 * The life of a media session, including the transitional states while playback moves between
 * local and cast.
 */
package ag.sportradar.avvplayer.player.mediasession

import ag.sportradar.avvplayer.player.states.AVVPlayerState

enum class MediaSessionState : AVVPlayerState {
    CREATING,
    INITIALIZED,
    PREPARED,
    SWITCHING_TO_CAST,
    SWITCHING_TO_LOCAL,
    RELEASED;

    override fun message(): String = "MediaSessionState: $name"
}
