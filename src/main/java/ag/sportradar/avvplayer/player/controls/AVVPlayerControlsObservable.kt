/*
 * Holds the control observers, which can be attached and detached at runtime.
 */
package ag.sportradar.avvplayer.player.controls

interface AVVPlayerControlsObservable {
    val playerControlObservers: List<AVVPlayerControlsObserver>
    fun attachPlayerControlsObserver(observer: AVVPlayerControlsObserver)
    fun detachPlayerControlsObserver(observer: AVVPlayerControlsObserver)
}
