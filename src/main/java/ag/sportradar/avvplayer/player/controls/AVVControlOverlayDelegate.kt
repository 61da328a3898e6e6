/*
 * Lets an app supply its own controls view and key handling. Both drive playback through the
 * MediaControllable they are given.
 */
package ag.sportradar.avvplayer.player.controls

import ag.sportradar.avvplayer.config.AVVConfig
import ag.sportradar.avvplayer.player.mediasession.MediaControllable
import ag.sportradar.avvplayer.player.modes.AVVModeControllable
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup

/**
 * Creates the player controls. See [AVVDefaultControlOverlay].
 */
interface AVVControlOverlayDelegate {
    /**
     * Receives everything the controls need to act: the binding to mirror state, playback control,
     * mode control and the config.
     */
    fun onCreateControls(
        parent: ViewGroup,
        controlBinding: AVVPlayerControlBinding,
        mediaControllable: MediaControllable,
        modeControllable: AVVModeControllable,
        config: AVVConfig
    ): View

    /**
     * config is nullable here, unlike in onCreateControls, so key handling must work without one.
     */
    fun onKeyDown(keyCode: Int, event: KeyEvent?, mediaControllable: MediaControllable, config: AVVConfig?)
}
