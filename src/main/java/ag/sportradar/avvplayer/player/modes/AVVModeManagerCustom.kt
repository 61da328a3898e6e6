/*
 * Tracks inline versus presentation mode, publishing each change to the state observable, and
 * leaves the layout work for each mode to the delegate. A player that starts in presentation mode
 * ignores toggling, and leaving presentation mode releases the session instead of going inline.
 */
package ag.sportradar.avvplayer.player.modes

import ag.sportradar.avvplayer.player.mediasession.MediaSessionControllerListener
import ag.sportradar.avvplayer.player.states.AVVStateObservable
import android.content.res.Configuration
import android.view.View
import android.view.ViewGroup

/**
 * A [ModeManager] that keeps the player in [playerContainer] and leaves full screen to [layoutChangesDelegate].
 */
internal class AVVModeManagerCustom(
    private val initialMode: PlayerMode,
    private val playerContainer: ViewGroup?,
    private val playerView: View,
    private val stateObservable: AVVStateObservable,
    private val mediaSession: MediaSessionControllerListener,
    private val layoutChangesDelegate: FullscreenLayoutChangesDelegate
) : ModeManager {
    /**
     * The setter publishes every assignment; changeMode skips equal values, so observers only see
     * real changes.
     */
    override var currentMode: PlayerMode = initialMode
        private set(value) {
            field = value
            stateObservable.changeState(value)
        }

    override fun setPlayerViewToContainer() {
        // Skipped when the view is already in the container, so repeated calls do not remove and
        // re-add it.
        if (playerView.parent != playerContainer) {
            (playerView.parent as? ViewGroup)?.removeView(playerView)
            // With a null container the view is only detached; presentationModeOnly reports that
            // case.
            playerContainer?.addView(playerView)
        }
        // Reapplied on every call, so a reattached view gets the layout of the current mode.
        applyMode(currentMode)
    }

    override fun toggleMode() {
        if (initialMode == PlayerMode.PRESENTATION) return
        changeMode(if (currentMode == PlayerMode.INLINE) PlayerMode.PRESENTATION else PlayerMode.INLINE)
    }

    override fun enterPresentationMode() = changeMode(PlayerMode.PRESENTATION)

    override fun exitPresentationMode() {
        // A player that started in presentation mode has no inline mode, so exiting ends playback.
        if (initialMode == PlayerMode.PRESENTATION) mediaSession.release() else changeMode(PlayerMode.INLINE)
    }

    override fun presentationModeOnly() = playerContainer == null

    /**
     * Configuration changes do nothing here; the mode only changes through the calls above.
     */
    override fun onConfigurationChanged(config: Configuration) = Unit

    override fun release() = Unit

    private fun changeMode(newMode: PlayerMode) {
        if (currentMode == newMode) return
        // Set before applyMode, so observers learn of the new mode before the layout changes.
        currentMode = newMode
        applyMode(newMode)
    }

    /**
     * The container is passed even when it is null, so the delegate must handle that case.
     */
    private fun applyMode(mode: PlayerMode) = when (mode) {
        PlayerMode.INLINE -> layoutChangesDelegate.onExitFullscreen(playerContainer, playerView)
        PlayerMode.PRESENTATION -> layoutChangesDelegate.onEnterFullscreen(playerContainer, playerView)
    }
}
