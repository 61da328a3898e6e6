/*
 * Raw track data; trackType is lateinit and throws if read before being assigned.
 */
package ag.sportradar.avvplayer.player.tracks

data class ExoTrack(
    val mimeType: String?,
    val languageId: String = "",
    val languageName: String = "",
    val bitrate: Int = 0
) {
    lateinit var trackType: ExoTrackType
}
