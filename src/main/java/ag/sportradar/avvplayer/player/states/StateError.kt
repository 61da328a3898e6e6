/*
 * Wraps an AVVError as a player state, with a message formed from the class name and the error's
 * localized description.
 */
package ag.sportradar.avvplayer.player.states

import ag.sportradar.avvplayer.player.error.AVVError
import ag.sportradar.avvplayer.player.error.AVVRestorePlayer

class StateError (val error : AVVError) : AVVPlayerState{

    /**
     * Set by AVVStateObservable.changeState; reading it earlier throws.
     */
    lateinit var restorePlayer : AVVRestorePlayer

    override fun message(): String {
        return "${this.javaClass.simpleName}: ${error.localizedDescription}"
    }
}
