package com.fentavio.storyly.config.styling.group

import android.graphics.Typeface
import com.fentavio.storyly.StoryGroupSize

/**
 * Styling of the story group items: size, icon size and title text, or a custom view factory.
 */
class StorylyStoryGroupStyling internal constructor(
    internal val size: StoryGroupSize,
    internal val iconWidth: Int?,
    internal val iconHeight: Int?,
    internal val titleTextSize: Pair<Int?, Int?>,
    internal val titleTypeface: Typeface,
    internal val customGroupViewFactory: StoryGroupViewFactory?
) {

    class Builder {
        private var size = StoryGroupSize.Large
        private var iconWidth: Int? = null
        private var iconHeight: Int? = null
        private var titleTextSize: Pair<Int?, Int?> = null to null
        private var titleTypeface: Typeface = Typeface.DEFAULT
        private var customGroupViewFactory: StoryGroupViewFactory? = null

        fun setSize(size: StoryGroupSize): Builder = apply { this.size = size }

        /** Icon width in pixels, used with [StoryGroupSize.Custom]. */
        fun setIconWidth(width: Int): Builder = apply { iconWidth = width }

        /** Icon height in pixels, used with [StoryGroupSize.Custom]. */
        fun setIconHeight(height: Int): Builder = apply { iconHeight = height }

        /** Title text size as (TypedValue unit, size). */
        fun setTitleTextSize(textSize: Pair<Int?, Int?>): Builder = apply { titleTextSize = textSize }

        fun setTitleTypeface(typeface: Typeface): Builder = apply { titleTypeface = typeface }

        fun setCustomGroupViewFactory(factory: StoryGroupViewFactory?): Builder = apply { customGroupViewFactory = factory }

        fun build() = StorylyStoryGroupStyling(size, iconWidth, iconHeight, titleTextSize, titleTypeface, customGroupViewFactory)
    }
}
