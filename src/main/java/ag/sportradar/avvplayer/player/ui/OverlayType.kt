package ag.sportradar.avvplayer.player.ui

/**
 * An enum representing possible layers that can be used for [AVVPlayerView].
 *
 * @param index the z index of the layer. Bigger z index equals being on top of smaller
 * z indexes.
 */
enum class OverlayType(val index: Int) {
    EXO_PLAYER(0),
    WATERMARK(1),
    REMOTE_DEVICE_INFO(2),
    SUBTITLES(3),
    CONTROLS(4),
    ADVERTISEMENT(5),
    LOADING(6),
    PREVIEW(7),
    FEATURE(8),
    END_SCREEN(9),
    ERROR(10),
    DEBUG(11),
    ;

    companion object {
        operator fun get(index: Int): OverlayType? {
            for (value in values()) {
                if (value.index == index) return value
            }
            return null
        }
    }
}
