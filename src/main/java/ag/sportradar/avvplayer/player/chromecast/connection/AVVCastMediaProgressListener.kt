/*
 * Receives each progress update of the media playing on the cast device.
 */
package ag.sportradar.avvplayer.player.chromecast.connection

interface AVVCastMediaProgressListener {
    fun onCastMediaProgressUpdate(progress: AVVCastMediaProgress)
}
