package ag.sportradar.avvplayer.player.preview

import ag.sportradar.avvplayer.player.metadata.StreamStatus

/**
 * The preview shows unless the stream is live and plays automatically.
 */
class PreviewAvailability {
    fun isAvailable(autoPlay: Boolean, status: StreamStatus): Boolean = !autoPlay || status != StreamStatus.LIVE
}
