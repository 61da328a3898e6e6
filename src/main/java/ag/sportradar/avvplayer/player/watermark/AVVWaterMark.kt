package ag.sportradar.avvplayer.player.watermark

import ag.sportradar.avvplayer.config.AVVConfigItem

/**
 * Class provides configuration to be used to display watermark image of the player
 *
 */
class AVVWaterMark private constructor(
    enabled: Boolean,
    imageUrl: String,
    position: Position
): AVVConfigItem<AVVWaterMark> {

    /**
     * If the watermark is enabled
     */
    var enabled = enabled
    /**
     * Url of the image to be displayed a watermark
     */
    var imageUrl = imageUrl
    /**
     * Position of the watermark
     */
    var position: Position = position

    /**
     * Position parameters used to position the watermark
     */
    enum class Position {
        BottomRight,
        TopRight,
        BottomLeft,
        TopLeft;

        companion object {
            fun fromString(s: String): Position {
                return when (s) {
                    "BR" -> BottomRight
                    "TR" -> TopRight
                    "BL" -> BottomLeft
                    "TL" -> TopLeft
                    else -> BottomRight
                }
            }
        }
    }

    /**
     * Builder used to create an instance of watermark configuration
     * @see build
     */
    class Builder {
        private var enabled = false
        private var imageUrl = ""
        private var position: Position = Position.BottomRight

        /**
         * Method used to enable/disable water mark
         * @param enabled - if watermark is enabled or not
         * @return builder
         */
        fun enabled(enabled: Boolean) : Builder {
            this.enabled = enabled
            return this
        }

        /**
         * Url of the image to be displayed a watermark
         * @param imageUrl - image url
         * @return builder
         */
        fun imageUrl(imageUrl: String) : Builder {
            this.imageUrl = imageUrl
            return this
        }

        /**
         * Position of the watermark
         * @param expectedPosition - position
         * @return builder
         */
        fun position(expectedPosition: Position) : Builder {
            this.position = expectedPosition
            return this
        }

        /**
         * Method used to build an instance of watermark configuration
         * @see AVVWaterMark
         *
         * @return an instance of AVVWatermark
         */
        fun build() : AVVWaterMark {
            return AVVWaterMark(enabled, imageUrl, position)
        }
    }
}
