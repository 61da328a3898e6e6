package com.fentavio.storyly.config.styling.moments

/**
 * Moments Styling consist of main styling object for all moments elements. You can customise moments style with
 * icon styling, link CTA styling and text styling objects.
 */
data class StorylyMomentsStyling internal constructor(
    internal val iconStyling: StorylyMomentsIconStyling,
    internal var linkCTAStyling: StorylyMomentsLinkCTAStyling,
    internal var textStyling: StorylyMomentsTextStyling,
    internal var showMomentsUserAnalytics: Boolean
    ) {

    class Builder {

        // Icon Styling
        private var iconStyling: StorylyMomentsIconStyling = StorylyMomentsIconStyling.Builder().build()

        private var linkCTAStyling: StorylyMomentsLinkCTAStyling = StorylyMomentsLinkCTAStyling.Builder().build()
        private var textStyling: StorylyMomentsTextStyling = StorylyMomentsTextStyling.Builder().build()
        private var showMomentsUserAnalytics: Boolean = true

        /**
         * Defines icon styling properties, with the help of [StorylyMomentsIconStyling] class..
         * @param iconStyling icon styling object.
         */
        fun setIconStyling(iconStyling: StorylyMomentsIconStyling): Builder {
            this.iconStyling = iconStyling
            return this
        }


        /**
         * Defines styling properties for moments text,
         * with help of [StorylyMomentsTextStyling] class.
         * @param styling local text styling object.
         */
        fun setTextStylingStyling(styling: StorylyMomentsTextStyling): Builder {
            this.textStyling = styling
            return this
        }

        /**
         * Sets link call to action with help of [StorylyMomentsLinkCTAStyling].
         * @param linkCTAStyling link call to action object.
         */
        fun setLinkCtaStyling(linkCTAStyling: StorylyMomentsLinkCTAStyling): Builder {
            this.linkCTAStyling = linkCTAStyling
            return this
        }

        /**
         * Sets the visibility of Moments' user analytics.
         * @param isVisible Flag to show or hide the analytics
         */
        fun setMomentsUserAnalyticsVisibility(isVisible: Boolean): Builder {
            this.showMomentsUserAnalytics = isVisible
            return this
        }


        /**
         * Builds moments styling object
         * @return moments styling object
         */
        fun build() = StorylyMomentsStyling(
            iconStyling = iconStyling,
            linkCTAStyling = linkCTAStyling,
            textStyling = textStyling,
            showMomentsUserAnalytics = showMomentsUserAnalytics
        )
    }
}
