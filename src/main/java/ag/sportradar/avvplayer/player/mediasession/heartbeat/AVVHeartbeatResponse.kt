package ag.sportradar.avvplayer.player.mediasession.heartbeat

/**
 * A heartbeat answer: status "success" or "error"; [data] carries the ticket of an initialize request.
 */
internal data class AVVHeartbeatResponse(
    val status: String,
    val message: String,
    val data: String?,
    val code: Int
) {
    fun success(): Boolean = status == "success"
}
