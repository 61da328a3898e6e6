package ag.sportradar.avvplayer.player.controls

import ag.sportradar.avvplayer.player.tracks.AVVTracks

/**
 * What happens on the player controls. See [AVVDefaultPlayerControlsObserver] to override only some.
 */
interface AVVPlayerControlsObserver {
    fun onPlayClicked()
    fun onPauseClicked()
    fun onTimeBarUpdated(progressMs: Long, durationMs: Long)
    fun onTimeBarScrubStart(progressMs: Long)
    fun onTimeBarScrubStop(progressMs: Long)
    fun onDVRState(isLive: Boolean)
    fun onChromeCastButtonAvailable(available: Boolean)
    fun onControlVisibilityChanged(visible: Boolean)
    fun onTracksChanged(tracks: AVVTracks)
}
