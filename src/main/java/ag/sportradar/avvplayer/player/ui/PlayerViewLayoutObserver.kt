/*
 * Receives the player view's size once it is known and each time it changes.
 */
package ag.sportradar.avvplayer.player.ui

interface PlayerViewLayoutObserver {
    fun onPlayerViewSizeKnown(width: Int, height: Int)
    fun onPlayerViewSizeChanged(width: Int, height: Int)
}
