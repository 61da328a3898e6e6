/*
 * Meant to be extended rather than implemented, so a subclass overrides only the events it cares
 * about and inherits no-ops for the rest.
 */
package ag.sportradar.avvplayer.player.controls

import ag.sportradar.avvplayer.player.tracks.AVVTracks

/**
 * An [AVVPlayerControlsObserver] that ignores everything; override what you need.
 */
open class AVVDefaultPlayerControlsObserver : AVVPlayerControlsObserver {
    override fun onPlayClicked() = Unit
    override fun onPauseClicked() = Unit
    /**
     * Progress and duration arrive in milliseconds; override this to follow the time bar.
     */
    override fun onTimeBarUpdated(progressMs: Long, durationMs: Long) = Unit
    override fun onTimeBarScrubStart(progressMs: Long) = Unit
    override fun onTimeBarScrubStop(progressMs: Long) = Unit
    override fun onDVRState(isLive: Boolean) = Unit
    override fun onChromeCastButtonAvailable(available: Boolean) = Unit
    override fun onControlVisibilityChanged(visible: Boolean) = Unit
    override fun onTracksChanged(tracks: AVVTracks) = Unit
}
