/*
 * Holds the track observers and passes each new AVVTracks to them.
 */
package ag.sportradar.avvplayer.player.tracks

interface AVVTrackObservable {
    val trackObservers: MutableList<AVVTrackObserver>
    fun attachTrackObserver(observer: AVVTrackObserver)
    fun detachTrackObserver(observer: AVVTrackObserver)
    fun notifyTracksChanged(tracks: AVVTracks)
}
