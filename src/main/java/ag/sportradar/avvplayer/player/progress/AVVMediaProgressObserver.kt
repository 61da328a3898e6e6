/*
 * Callback that receives each playback progress update from an AVVMediaProgressObservable.
 */
package ag.sportradar.avvplayer.player.progress

interface AVVMediaProgressObserver {
    fun onMediaProgressChanged(
        progressMs: Long,
        bufferProgressMs: Long,
        durationMs: Long,
        progressPercentage: Double,
        isLiveStream: Boolean
    )
}
