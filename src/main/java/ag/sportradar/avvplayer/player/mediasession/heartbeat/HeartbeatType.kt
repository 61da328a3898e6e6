package ag.sportradar.avvplayer.player.mediasession.heartbeat

/**
 * DEFAULT: an initialize request, then validation requests; VALIDATE_ONLY: validation requests only.
 */
enum class HeartbeatType {
    DEFAULT,
    VALIDATE_ONLY
}
