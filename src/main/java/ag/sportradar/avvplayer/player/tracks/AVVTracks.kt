/*
 * The selectable audio, subtitle and bitrate tracks, each in its own list.
 */
package ag.sportradar.avvplayer.player.tracks

class AVVTracks(
    val audioTracks: List<AVVLanguageTrack>,
    val subtitleTracks: List<AVVLanguageTrack>,
    val bitrateTracks: List<AVVBitrateTrack>
)
