package com.fentavio.storyly.config.styling.moments

import com.fentavio.storyly.config.styling.ColorPalette

/**
 * StorylyMomentsLinkCTAStyling
 * Link CTA supports one color change.
 */
data class StorylyMomentsLinkCTAStyling internal constructor(
    internal val linkTextColor: Int
) {

    class Builder {
        private var linkTextColor: Int = ColorPalette.COLOR_AD27FF.color

        /**
         * Defines link text color.
         * @param color - color integer.
         */
        fun setLinkTextColor(color: Int): Builder {
            this.linkTextColor = color
            return this
        }

        /**
         * Builds link styling object
         * @return link styling object
         */
        fun build(): StorylyMomentsLinkCTAStyling {
            return StorylyMomentsLinkCTAStyling(linkTextColor = linkTextColor)
        }
    }
}
