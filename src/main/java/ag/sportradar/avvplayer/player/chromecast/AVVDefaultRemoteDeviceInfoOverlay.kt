/*
 * Inflates a small view that names the cast device the stream is playing on.
 */
package ag.sportradar.avvplayer.player.chromecast

import ag.sportradar.avvplayer.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

open class AVVDefaultRemoteDeviceInfoOverlay : AVVRemoteDeviceInfoDelegate {
    override fun onCreateRemoteDeviceInfoView(parent: ViewGroup, castDeviceName: String): View {
        // attachToRoot is false, so parent only supplies layout params and the caller adds the
        // returned view.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.avv_remote_device_info, parent, false)
        // The device name is filled into the avv_casting_to string resource, so the wording can be
        // localised.
        view.findViewById<TextView>(R.id.remoteDeviceName).text =
            parent.context.getString(R.string.avv_casting_to, castDeviceName)
        return view
    }
}
