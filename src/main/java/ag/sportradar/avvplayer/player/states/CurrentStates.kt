/*
 * Read access to the most recent state of each kind: init, media session, playback, error,
 * heartbeat, ad and mode.
 */
package ag.sportradar.avvplayer.player.states

import ag.sportradar.avvplayer.player.advertisement.AdState
import ag.sportradar.avvplayer.player.mediasession.MediaPlaybackState
import ag.sportradar.avvplayer.player.mediasession.MediaSessionState
import ag.sportradar.avvplayer.player.mediasession.heartbeat.AVVHeartbeatState
import ag.sportradar.avvplayer.player.modes.PlayerMode

/**
 * The latest state of each kind the player went through.
 */
interface CurrentStates {
    /**
     * This is the only getter typed non-null; each of the others may return null.
     */
    fun getCurrentInitState(): InitState
    fun getCurrentMediaSessionState(): MediaSessionState?
    fun getCurrentMediaPlaybackState(): MediaPlaybackState?
    fun getCurrentErrorState(): StateError?
    fun getCurrentHeartbeatState(): AVVHeartbeatState?
    fun getCurrentAdState(): AdState?
    fun getCurrentModeState(): PlayerMode?
}
