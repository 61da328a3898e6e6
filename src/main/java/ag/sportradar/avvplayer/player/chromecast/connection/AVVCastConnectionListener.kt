/*
 * Told when a cast session connects, with the device name to show, and when it disconnects.
 */
package ag.sportradar.avvplayer.player.chromecast.connection

import com.google.android.gms.cast.framework.CastSession

interface AVVCastConnectionListener {
    fun onCastApplicationConnected(session: CastSession, castDeviceName: String)
    fun onCastApplicationDisconnected(castSession: CastSession)
}
