/*
 * Receives state, progress and track updates from MediaSessionController instances, exposes the
 * set of controllers it holds, and offers release. Progress callbacks pass millisecond positions,
 * the buffer and duration, and a live flag.
 */
package ag.sportradar.avvplayer.player.mediasession

import ag.sportradar.avvplayer.player.states.AVVPlayerState
import ag.sportradar.avvplayer.player.tracks.AVVTracks

interface MediaSessionControllerListener {

    fun onControllerStateChange(fromController: MediaSessionController, state: AVVPlayerState)

    fun onMediaSessionControllerProgressChanged(
        fromController: MediaSessionController,
        progressMs: Long,
        bufferProgressMs: Long,
        durationMs: Long,
        isLiveStream: Boolean,
    )

    fun onTracksChanged(availableTracks: AVVTracks)

    val controllerSet: Set<MediaSessionController>

    fun release()
}
