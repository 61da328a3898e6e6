package ag.sportradar.avvplayer.player.tracks.quality

/**
 * A quality name for the tracks up to [bitrate] (kept in bit/s).
 */
class AVVQualityLabel(val label: String, bitrate: Int, unit: BitrateUnit) {
    val bitrate: Int = when (unit) {
        BitrateUnit.KBPS -> bitrate * 1000
        BitrateUnit.BPS -> bitrate
    }
}
