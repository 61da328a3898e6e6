/*
 * Told when the cast heartbeat turns invalid; the deprecation points callers to
 * AVVCastErrorListener instead.
 */
package ag.sportradar.avvplayer.player.chromecast.connection

@Deprecated(message = "Will be removed. Heartbeat Errors will be delivered over CastErrorListener ")
interface AVVCastHeartbeatListener {
    fun onCastHeartbeatInvalid()
}
