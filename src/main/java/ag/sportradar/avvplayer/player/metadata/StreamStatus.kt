package ag.sportradar.avvplayer.player.metadata

/**
 * PRE: not live yet; LIVE: live now; POST: the live event is over (delivered).
 */
enum class StreamStatus {
    PRE,
    LIVE,
    POST;

    companion object {
        fun get(isLive: Boolean, isDelivered: Boolean): StreamStatus = when {
            isLive -> LIVE
            isDelivered -> POST
            else -> PRE
        }
    }
}
