/*
 * Holds caption settings (the on/off flag, the format type and the caption tracks), assembled
 * through the nested Builder, which starts disabled, with AVVCaptionType.UNKNOWN and no tracks.
 */
package ag.sportradar.avvplayer.player.tracks.captions

class AVVCaptions private constructor(
    var enabled: Boolean,
    var type: AVVCaptionType,
    var captionList: List<Caption>
) {

    class Builder {
        private var enabled = false
        private var type = AVVCaptionType.UNKNOWN
        private val captionList = mutableListOf<Caption>()

        fun enabled(enabled: Boolean) = apply {
            this.enabled = enabled
        }

        fun type(type: AVVCaptionType) = apply {
            this.type = type
        }

        /**
         * Hands the raw text to AVVCaptionType.fromString, so CaptionsParser can pass the JSON
         * "type" value unchanged.
         */
        fun type(typeString: String) = apply {
            this.type = AVVCaptionType.fromString(typeString)
        }

        fun addCaption(language: String, label: String, url: String) = apply {
            captionList.add(Caption(language, label, url))
        }

        fun build() = AVVCaptions(
            enabled,
            type,
            captionList
        )
    }
}
