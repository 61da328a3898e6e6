/*
 * Holds one media item's fixed identity and display fields plus mutable playback progress. The
 * constructor values describe the item, and setProgressData later overwrites the progress fields
 * and streamType in one call whenever progress is reported.
 */
package ag.sportradar.avvplayer.player.mediasession

data class AVVMediaSessionPlaybackData(
    val mediaId: Int = 0,
    val mediaUrl: String,
    var streamType: AVVStreamType = AVVStreamType.UNSET,
    val isLive: Boolean = false,
    val image: String? = "",
    val title: String? = "",
    val subTitle: String? = "",
    val extras: Map<String, String> = mapOf(),
) {
    var fromType: MediaSessionControllerType? = null

    var initialPlayPosition: Long = 0L

    var progressMs: Long = 0

    var bufferProgressMs: Long = 0

    var durationMs: Long = 0

    var progressPercentage: Double = 0.0

    fun setProgressData(
        fromType: MediaSessionControllerType,
        progressMs: Long,
        bufferProgressMs: Long,
        durationMs: Long,
        progressPercentage: Double,
        isLiveStream: Boolean,
    ) {
        this.fromType = fromType
        this.progressMs = progressMs
        this.bufferProgressMs = bufferProgressMs
        this.durationMs = durationMs
        this.progressPercentage = progressPercentage
        // streamType stays at its constructor value, UNSET by default, until the first progress
        // report. The constructor's isLive flag is never consulted or changed here.
        this.streamType = if (isLiveStream) AVVStreamType.LIVE else AVVStreamType.VOD
    }
}
