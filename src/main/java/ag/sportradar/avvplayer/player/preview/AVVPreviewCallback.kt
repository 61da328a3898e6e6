/*
 * Lets a preview ask the player to start video playback.
 */
package ag.sportradar.avvplayer.player.preview

interface AVVPreviewCallback {
    fun playVideo()
}
