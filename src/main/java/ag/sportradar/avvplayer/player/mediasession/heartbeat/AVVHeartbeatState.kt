/*
 * Heartbeat lifecycle states reported as player states.
 */
package ag.sportradar.avvplayer.player.mediasession.heartbeat

import ag.sportradar.avvplayer.player.states.AVVPlayerState

/**
 * Each constant reports its own name, e.g. Beating gives "HeartbeatState: Beating".
 */
enum class AVVHeartbeatState : AVVPlayerState {
    Initializing {
        override fun message(): String = "HeartbeatState: $name"
    },
    Beating {
        override fun message(): String = "HeartbeatState: $name"
    },
    Stopped {
        override fun message(): String = "HeartbeatState: $name"
    },
    Active {
        override fun message(): String = "HeartbeatState: $name"
    },
    Inactive {
        override fun message(): String = "HeartbeatState: $name"
    }
}
