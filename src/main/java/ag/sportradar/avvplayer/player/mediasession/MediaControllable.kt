/*
 * Declares the playback commands a player must accept: play and pause, replay, and seeking by
 * time, time-bar position, live edge or percentage. It also covers relative skips, quality, audio
 * and subtitle switching, and a playing flag.
 */
package ag.sportradar.avvplayer.player.mediasession

import ag.sportradar.avvplayer.player.tracks.AVVBitrateTrack
import ag.sportradar.avvplayer.player.tracks.AVVLanguageTrack

interface MediaControllable {

    fun play()

    fun pause()

    fun replay()

    fun seekTo(positionMs: Long)

    fun seekToTimeBarPosition(positionMs: Long)

    fun seekToLive()

    fun seekToPercentage(percentage: Double)

    fun rewind(rewindMs: Long)

    fun fastForward(fastForwardMs: Long)

    fun switchVideoQuality(bitrateTrack: AVVBitrateTrack)

    fun switchAudio(languageTrack: AVVLanguageTrack)

    fun switchSubtitle(languageTrack: AVVLanguageTrack)

    val isPlaying: Boolean
}
