/*
 * Builds a Skin from a theme number and twelve player colors through a chained Builder. The
 * Builder starts each color at a default, each setter turns a string into an AVVColor and returns
 * the same Builder so calls can be chained, and build() copies the current values into a new
 * Colors object. Skin's constructor is private, so Builder.build() is the only way shown here to
 * create a Skin. Theme and colors are fixed references on a Skin, but each Colors field is a var
 * and can still be changed after build().
 */
package ag.sportradar.avvplayer.player.skin

import ag.sportradar.avvplayer.config.AVVConfigItem

/**
 * The AVVSkin holds the theme and colors defined for any AVVPlayer theme.
 *
 **/

class Skin private constructor(val theme: Int,
                                val colors: Colors) : AVVConfigItem<Skin> {

    /**
     * build() passes its values to this constructor by position, so the parameter order here must
     * match the argument order in build(); otherwise colors would be silently swapped between
     * fields.
     */
    class Colors(
        var background: AVVColor,
        var iconButtonPrimary: AVVColor,
        var iconButtonHover: AVVColor,
        var label: AVVColor,
        var labelActive: AVVColor,
        var toggleButtonPrimary: AVVColor,
        var toggleButtonActive: AVVColor,
        var toggleButtonText: AVVColor,
        var toggleButtonTextActive: AVVColor,
        var slider: AVVColor,
        var sliderSeekbarBuffer: AVVColor,
        var sliderBackground: AVVColor
    )

    /**
     * With no argument, theme is 1; there is no setter for it, so the theme is fixed once the
     * Builder exists.
     */
    class Builder constructor(private val theme: Int = 1) {
        // Set defaults
        private var background: AVVColor = AVVColor.TRANSPARENT_BLACK
        private var iconButtonPrimary: AVVColor =  AVVColor.WHITE
        private var iconButtonHover: AVVColor = AVVColor.TRANSPARENT
        private var label: AVVColor =  AVVColor.WHITE
        private var labelActive: AVVColor = AVVColor.TRANSPARENT
        private var toggleButtonPrimary: AVVColor = AVVColor.TRANSPARENT
        private var toggleButtonActive: AVVColor = AVVColor.TRANSPARENT
        private var toggleButtonText: AVVColor = AVVColor.WHITE
        private var toggleButtonTextActive: AVVColor = AVVColor.WHITE
        private var slider: AVVColor = AVVColor.WHITE
        private var sliderSeekBarBuffer: AVVColor = AVVColor.TRANSPARENT_BLACK
        private var sliderBackground: AVVColor = AVVColor.WHITE

        /**
         * Each setter replaces one default with a new AVVColor made from the string; how the
         * string is parsed and what happens on bad input depends on AVVColor. Calling the same
         * setter twice keeps only the last value.
         */
        fun background(color: String): Builder {
            this.background = AVVColor(color)
            return this
        }

        fun iconButtonPrimary(color: String): Builder {
            this.iconButtonPrimary = AVVColor(color)
            return this
        }

        fun iconButtonHover(color: String): Builder {
            this.iconButtonHover = AVVColor(color)
            return this
        }

        fun label(color: String): Builder {
            this.label = AVVColor(color)
            return this
        }

        fun labelActive(color: String): Builder {
            this.labelActive = AVVColor(color)
            return this
        }

        fun toggleButtonPrimary(color: String): Builder {
            this.toggleButtonPrimary = AVVColor(color)
            return this
        }

        fun toggleButtonActive(color: String): Builder {
            this.toggleButtonActive = AVVColor(color)
            return this
        }

        fun toggleButtonText(color: String): Builder {
            this.toggleButtonText = AVVColor(color)
            return this
        }

        fun toggleButtonTextActive(color: String): Builder {
            this.toggleButtonTextActive = AVVColor(color)
            return this
        }

        fun slider(color: String): Builder {
            this.slider = AVVColor(color)
            return this
        }

        fun sliderSeekBarBuffer(color: String): Builder {
            this.sliderSeekBarBuffer = AVVColor(color)
            return this
        }

        fun sliderBackground(color: String): Builder {
            this.sliderBackground = AVVColor(color)
            return this
        }

        /**
         * Each call makes a new Colors from the values held at that moment, so the Builder can be
         * reused. Setters called later assign new AVVColor objects and do not affect Skins already
         * built.
         */
        fun build(): Skin {
            val colors = Colors(
                background,
                iconButtonPrimary,
                iconButtonHover,
                label,
                labelActive,
                toggleButtonPrimary,
                toggleButtonActive,
                toggleButtonText,
                toggleButtonTextActive,
                slider,
                sliderSeekBarBuffer,
                sliderBackground
            )

            return Skin(theme, colors)
        }
    }
}
