/*
 * Moves one player view between an inline container and a fullscreen dialog to switch between
 * inline and presentation modes. Each mode change goes through changeMode, which sets currentMode,
 * and with it notifies the state observable, before reparenting the view in setPlayerView. Without
 * a container the manager is presentation-only. Dismissing the dialog then releases the media
 * session if the player also started in presentation mode. In other cases, dismissing falls back
 * to inline mode.
 */
package ag.sportradar.avvplayer.player.modes

import ag.sportradar.avvplayer.player.AVVPlayer
import ag.sportradar.avvplayer.player.mediasession.MediaSessionControllerListener
import ag.sportradar.avvplayer.player.states.AVVStateObservable
import ag.sportradar.avvplayer.player.ui.AVVPlayerFullscreenDialog
import android.content.Context
import android.content.res.Configuration
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup

internal class AVVModeManager(
    context: Context,
    private val initialMode: PlayerMode,
    private val playerContainer: ViewGroup?,
    private val playerView: View,
    private val stateObservable: AVVStateObservable,
    private val mediaSession: MediaSessionControllerListener,
    avvPlayer: AVVPlayer
) : ModeManager {
    /**
     * Assigning this notifies the state observable; only changeMode assigns it, and only when the
     * mode actually differs.
     */
    override var currentMode: PlayerMode = initialMode
        private set(value) {
            field = value
            stateObservable.changeState(value)
        }

    /**
     * A null container leaves nowhere to show the view inline.
     */
    private val presentationModeOnly = playerContainer == null

    private val fullscreenDialog: AVVPlayerFullscreenDialog

    init {
        // forwards key presses in the fullscreen dialog to the player
        fullscreenDialog = AVVPlayerFullscreenDialog(context, object : AVVPlayerFullscreenDialog.FullScreenDialogOnKeyDownListener {
            override fun onKeyDown(keyCode: Int, event: KeyEvent) = avvPlayer.onKeyDown(keyCode, event)
        })
        fullscreenDialog.setOnDismissListener {
            // Closing the dialog of a presentation-only player that started fullscreen ends the
            // media session; in any other case the mode goes back to inline.
            if (initialMode == PlayerMode.PRESENTATION && presentationModeOnly) {
                mediaSession.release()
            } else {
                exitPresentationMode()
            }
        }
    }

    override fun setPlayerViewToContainer() {
        setPlayerView(currentMode)
    }

    override fun toggleMode() {
        // A player that starts in presentation mode cannot be toggled.
        if (initialMode == PlayerMode.PRESENTATION) return
        val newMode = if (currentMode == PlayerMode.INLINE) PlayerMode.PRESENTATION else PlayerMode.INLINE
        changeMode(newMode)
    }

    override fun enterPresentationMode() {
        if (currentMode == PlayerMode.INLINE) {
            changeMode(PlayerMode.PRESENTATION)
        }
    }

    override fun exitPresentationMode() {
        if (currentMode == PlayerMode.PRESENTATION) {
            changeMode(PlayerMode.INLINE)
        }
    }

    override fun presentationModeOnly() = presentationModeOnly

    private fun changeMode(newMode: PlayerMode) {
        if (currentMode == newMode) return
        currentMode = newMode
        setPlayerView(newMode)
    }

    override fun onConfigurationChanged(config: Configuration) {
        fullscreenDialog.onConfigurationChanged()
    }

    private fun setPlayerView(mode: PlayerMode) {
        // remove view from parent
        (playerView.parent as? ViewGroup)?.removeView(playerView)

        when(mode) {
            PlayerMode.INLINE -> {
                playerContainer?.addView(playerView)
                fullscreenDialog.hide()
                fullscreenDialog.showSystemUI()
            }
            PlayerMode.PRESENTATION -> {
                fullscreenDialog.show()
                fullscreenDialog.contentView.addView(playerView)
            }
            else -> { /* no-op */ }
        }
    }

    override fun release() {
        fullscreenDialog.dismiss()
    }
}
