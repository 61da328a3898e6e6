/*
 * Track identified only by bitrate: equality and hash ignore the name, so same-bitrate tracks
 * compare equal.
 */
package ag.sportradar.avvplayer.player.tracks

class AVVBitrateTrack(name: String, val bitrate: Int) : AVVTrack(name) {
    override fun equals(other: Any?) = other is AVVBitrateTrack && bitrate == other.bitrate
    override fun hashCode() = bitrate

    override fun toString(): String {
        return "bitrate: $bitrate, selected: ${isSelected}\n"
    }
}
