/*
 * Caption file formats.
 */
package ag.sportradar.avvplayer.player.tracks.captions

enum class AVVCaptionType {
    VTT,
    SRT,
    UNKNOWN;

    companion object {
        /**
         * Matching ignores case: "srt" gives SRT, while null, "unknown" or any other text gives
         * UNKNOWN.
         */
        fun fromString(type: String?): AVVCaptionType =
            values().firstOrNull { it != UNKNOWN && it.name.equals(type, ignoreCase = true) } ?: UNKNOWN
    }
}
