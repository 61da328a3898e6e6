/*
 * StorylyView applies the edge padding to both sides of the bar, and uses the between-items value
 * as the left offset of every item after the first.
 */
package com.fentavio.storyly.config.styling.bar

/**
 * Paddings of the story bar, in pixels.
 */
class StorylyBarStyling internal constructor(
    internal val horizontalEdgePadding: Int,
    internal val horizontalPaddingBetweenItems: Int
) {

    class Builder {
        /**
         * Both values default to 0, which means no edge padding and no gap between items.
         */
        private var horizontalEdgePadding = 0
        private var horizontalPaddingBetweenItems = 0

        fun setHorizontalEdgePadding(padding: Int): Builder = apply { horizontalEdgePadding = padding }

        fun setHorizontalPaddingBetweenItems(padding: Int): Builder = apply { horizontalPaddingBetweenItems = padding }

        fun build() = StorylyBarStyling(horizontalEdgePadding, horizontalPaddingBetweenItems)
    }
}
