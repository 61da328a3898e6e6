/*
 * Lists initialization steps as player states. Each constant's message is "InitState: " followed
 * by its name, for example "InitState: CONFIG_LOADED".
 */
package ag.sportradar.avvplayer.player.states

 enum class InitState : AVVPlayerState {

    READY_TO_INITIALIZE {
        override fun message(): String {
            return "InitState: ${this.name}"
        }
    },
     LOADING_CONFIG {
         override fun message(): String {
             return "InitState: ${this.name}"
         }
     },
     CONFIG_LOADED {
         override fun message(): String {
             return "InitState: ${this.name}"
         }
     },
    STREAM_URL_PROVIDED {
        override fun message(): String {
            return "InitState: ${this.name}"
        }
    },
    CONFIG_PREPARED {
        override fun message(): String {
            return "InitState: ${this.name}"
        }
    },

}
