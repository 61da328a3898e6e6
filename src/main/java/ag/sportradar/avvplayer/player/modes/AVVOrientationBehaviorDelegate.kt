package ag.sportradar.avvplayer.player.modes

import android.content.Context

/**
 * What the player does when the device turns. See [AVVDefaultOrientationBehavior].
 */
interface AVVOrientationBehaviorDelegate {
    fun onOrientationLandscape(context: Context, modeControllable: AVVModeControllable)
    fun onOrientationPortrait(context: Context, modeControllable: AVVModeControllable)
}
