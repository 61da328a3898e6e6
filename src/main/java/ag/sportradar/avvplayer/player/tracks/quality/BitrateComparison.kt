/*
 * Checks a bitrate against the quality's maxBitrate; an equal bitrate counts as within it.
 */
package ag.sportradar.avvplayer.player.tracks.quality

class BitrateComparison(private val quality: AVVQuality) {
    fun doesBitrateNotExceedMaximum(bitrate: Int): Boolean = bitrate <= quality.maxBitrate
}
