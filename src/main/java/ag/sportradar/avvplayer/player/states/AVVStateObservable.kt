/*
 * Keeps the latest state of each kind and passes every state change on to attached observers.
 * changeState sorts an incoming state by type into one of seven fields, which the CurrentStates
 * getters read, then notifies observers in the order they were attached. An error state first gets
 * an AVVRestorePlayer wrapping the restorable player, so it is ready before it is stored or sent.
 */
package ag.sportradar.avvplayer.player.states

import ag.sportradar.avvplayer.player.advertisement.AdState
import ag.sportradar.avvplayer.player.error.AVVRestorablePlayer
import ag.sportradar.avvplayer.player.error.AVVRestorePlayer
import ag.sportradar.avvplayer.player.mediasession.MediaPlaybackState
import ag.sportradar.avvplayer.player.mediasession.MediaSessionState
import ag.sportradar.avvplayer.player.mediasession.heartbeat.AVVHeartbeatState
import ag.sportradar.avvplayer.player.modes.PlayerMode

class AVVStateObservable constructor(val restoreable: AVVRestorablePlayer) : CurrentStates {

    /**
     * Attachment order is notification order; attachStateObserver keeps entries unique.
     */
    val stateObserverList: ArrayList<AVVStateObserver> = ArrayList()

    /**
     * contains uses equals, so attaching an observer that is already present does nothing.
     */
    fun attachStateObserver(observer: AVVStateObserver) {
        if (!stateObserverList.contains(observer)) {
            stateObserverList.add(observer)
        }
    }

    fun detachStateObserver(observer: AVVStateObserver) {
        stateObserverList.remove(observer)
    }

    /**
     * Returns true only when there was at least one observer to remove.
     */
    fun removeAllStateObservers() : Boolean {
        if (stateObserverList.size > 0) {
            stateObserverList.clear()
            return true
        }
        return false
    }

    /**
     * Fields are updated before observers are called, so an observer reading a getter inside
     * onStateChanged sees the new state. A state of none of the listed types is still sent to
     * observers but is not stored. If a state matches several types, only the first matching
     * branch stores it.
     */
    fun changeState(state: AVVPlayerState) {

        if (state is InitState) { initState = state }
        else if (state is MediaSessionState) { mediaSessionState = state }
        else if (state is MediaPlaybackState) { mediaPlaybackState = state }
        else if (state is StateError) { state.restorePlayer = AVVRestorePlayer(restoreable); errorState = state }
        else if (state is AdState) { adState = state }
        else if (state is AVVHeartbeatState) { heartbeatState = state }
        else if (state is PlayerMode) { modeState = state }

        for (observer in stateObserverList) {
            observer.onStateChanged(state)
        }
    }

    /**
     * Only this state starts non-null; every other getter returns null until a state of its kind
     * has passed through changeState.
     */
    private var initState: InitState = InitState.READY_TO_INITIALIZE
    override fun getCurrentInitState(): InitState {
        return this.initState
    }

    private var mediaSessionState: MediaSessionState? = null
    override fun getCurrentMediaSessionState(): MediaSessionState? {
        return this.mediaSessionState
    }

    private var  mediaPlaybackState: MediaPlaybackState? = null
    override fun getCurrentMediaPlaybackState(): MediaPlaybackState? {
        return this.mediaPlaybackState
    }

    private var  errorState: StateError? = null
    override fun getCurrentErrorState(): StateError? {
        return this.errorState
    }

    private var  heartbeatState: AVVHeartbeatState? = null
    override fun getCurrentHeartbeatState(): AVVHeartbeatState?  {
        return this.heartbeatState
    }

    private var  adState: AdState? = null
    override fun getCurrentAdState(): AdState? {
        return this.adState
    }

    private var  modeState: PlayerMode? = null
    override fun getCurrentModeState(): PlayerMode? {
        return this.modeState
    }
}
