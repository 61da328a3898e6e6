package ag.sportradar.avvplayer.player.modes

import ag.sportradar.avvplayer.player.states.AVVPlayerState

/**
 * INLINE: the player sits in its container; PRESENTATION: the player fills the screen.
 */
enum class PlayerMode : AVVPlayerState {
    INLINE,
    PRESENTATION;

    override fun message(): String = "PlayerMode: $name"
}
