/*
 * Maps device orientation to player mode: landscape enters presentation mode and portrait exits
 * it, through the given mode controllable.
 */
package ag.sportradar.avvplayer.player.modes

import ag.sportradar.avvplayer.R
import android.content.Context

class AVVDefaultOrientationBehavior : AVVOrientationBehaviorDelegate {
    override fun onOrientationLandscape(
        context: Context,
        modeControllable: AVVModeControllable
    ) {
        // On tablets, as flagged by the avv_isTablet resource, rotation never changes the mode.
        if (!context.resources.getBoolean(R.bool.avv_isTablet)) {
            modeControllable.enterPresentationMode()
        }
    }

    override fun onOrientationPortrait(
        context: Context,
        modeControllable: AVVModeControllable
    ) {
        if (!context.resources.getBoolean(R.bool.avv_isTablet)) {
            modeControllable.exitPresentationMode()
        }
    }
}
