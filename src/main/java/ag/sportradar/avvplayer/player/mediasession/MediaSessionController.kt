package ag.sportradar.avvplayer.player.mediasession

import ag.sportradar.avvplayer.player.tracks.AVVBitrateTrack
import ag.sportradar.avvplayer.player.tracks.AVVLanguageTrack

/**
 * Plays the media session on one target: the local ExoPlayer or a cast device.
 * Only the active controller of a session plays and reports to [mediaSessionControllerListener].
 */
interface MediaSessionController : ActivityLifeCycleCallbacks {
    val type: MediaSessionControllerType
    val mediaSessionControllerListener: MediaSessionControllerListener

    fun prepare(listener: MediaSessionControllerPreparedListener)
    fun release()
    fun setActive(isActive: Boolean)
    fun isActive(): Boolean
    fun isPrepared(): Boolean
    fun isPlaying(): Boolean
    fun play()
    fun pause()
    fun replay()
    fun seekTo(positionMs: Long)
    fun seekToTimeBarPosition(positionMs: Long)
    fun seekToPercentage(percentage: Double)
    fun seekToLive()
    fun rewind(rewindMs: Long)
    fun fastForward(fastForwardMs: Long)
    fun switchAudio(languageTrack: AVVLanguageTrack)
    fun switchSubtitle(languageTrack: AVVLanguageTrack)
    fun switchVideoQuality(bitrateTrack: AVVBitrateTrack)
}
