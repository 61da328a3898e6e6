/*
 * Receives cast failures as a bare integer code, with no further detail.
 */
package ag.sportradar.avvplayer.player.chromecast.connection

interface AVVCastErrorListener {
    fun onCastError(code: Int)
}
