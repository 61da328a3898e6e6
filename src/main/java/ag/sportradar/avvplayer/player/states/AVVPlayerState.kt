package ag.sportradar.avvplayer.player.states

/**
 * A state the player reports to its [AVVStateObserver]s.
 */
interface AVVPlayerState {
    fun message(): String
}
