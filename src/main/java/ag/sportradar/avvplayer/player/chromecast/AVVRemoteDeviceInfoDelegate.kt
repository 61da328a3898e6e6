package ag.sportradar.avvplayer.player.chromecast

import android.view.View
import android.view.ViewGroup

/**
 * Shows which device plays the stream while casting. See [AVVDefaultRemoteDeviceInfoOverlay].
 */
interface AVVRemoteDeviceInfoDelegate {
    fun onCreateRemoteDeviceInfoView(parent: ViewGroup, castDeviceName: String): View
}
