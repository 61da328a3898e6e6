/*
 * Told, along with the controller, once that controller's prepare call has completed.
 */
package ag.sportradar.avvplayer.player.mediasession

interface MediaSessionControllerPreparedListener {
    fun onMediaSessionControllerPrepared(controller: MediaSessionController)
}
