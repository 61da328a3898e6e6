/*
 * Receives the audio, subtitle and bitrate tracks whenever they change.
 */
package ag.sportradar.avvplayer.player.tracks

interface AVVTrackObserver {
    fun onTracksChanged(tracks: AVVTracks)
}
