/*
 * Contract for a source that keeps a list of progress observers and pushes playback position,
 * buffer, duration and live flag to them.
 */
package ag.sportradar.avvplayer.player.progress

interface AVVMediaProgressObservable {
    val mediaProgressObservers: List<AVVMediaProgressObserver>

    fun attachMediaProgressObserver(observer: AVVMediaProgressObserver)

    fun detachMediaProgressObserver(observer: AVVMediaProgressObserver)

    /**
     * Progress values are in milliseconds, alongside a precomputed percentage.
     */
    fun notifyMediaProgressChanged(
        progressMs: Long,
        bufferMs: Long,
        durationMs: Long,
        progressPercentage: Double,
        isLiveStream: Boolean
    )
}
