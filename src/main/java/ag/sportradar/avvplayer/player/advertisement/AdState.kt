package ag.sportradar.avvplayer.player.advertisement

import ag.sportradar.avvplayer.player.states.AVVPlayerState

/**
 * The state of the ad [id] of [group].
 */
class AdState(val id: String, val group: AdGroup, val state: State) : AVVPlayerState {

    enum class State {
        STARTED,
        FINISHED,
        ERROR
    }

    override fun message(): String = "AdState: $group $id $state"
}
