package ag.sportradar.avvplayer.player.modes

import android.content.res.Configuration

/**
 * Places the player view for the current [PlayerMode].
 */
interface ModeManager : AVVModeControllable {
    fun setPlayerViewToContainer()
    fun onConfigurationChanged(config: Configuration)
    fun release()
}
