/*
 * Receives each state the player reports, for example a PlayerMode.
 */
package ag.sportradar.avvplayer.player.states

interface AVVStateObserver {
    fun onStateChanged(state: AVVPlayerState)
}
