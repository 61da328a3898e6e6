/*
 * Builds an error view styled by the skin; restoreData lets that view restart playback from the
 * main or backup stream.
 */
package ag.sportradar.avvplayer.player.error

import ag.sportradar.avvplayer.player.skin.Skin
import android.view.View
import android.view.ViewGroup

/**
 * Shows a player error. See [AVVDefaultErrorOverlay].
 */
interface AVVErrorOverlayDelegate {
    fun onCreateErrorView(parent: ViewGroup, error: AVVError, skin: Skin, restoreData: AVVRestorePlayer): View
}
