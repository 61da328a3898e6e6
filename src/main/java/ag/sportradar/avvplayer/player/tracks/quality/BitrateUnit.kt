/*
 * The units AVVQualityLabel accepts; KBPS values are multiplied by 1000.
 */
package ag.sportradar.avvplayer.player.tracks.quality

enum class BitrateUnit {
    BPS,
    KBPS
}
