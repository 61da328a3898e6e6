/*
 * Holds the styling and request parameter that a StorylyView uses; because the constructor is
 * internal, only the Builder creates instances.
 */
package com.fentavio.storyly.config

import com.fentavio.storyly.config.styling.bar.StorylyBarStyling
import com.fentavio.storyly.config.styling.group.StorylyStoryGroupStyling
import com.fentavio.storyly.config.styling.moments.StorylyMomentsStyling
import com.fentavio.storyly.config.styling.story.StorylyStoryStyling

class StorylyConfig internal constructor(
    internal val bar: StorylyBarStyling,
    internal val group: StorylyStoryGroupStyling,
    internal val story: StorylyStoryStyling,
    internal val moments: StorylyMomentsStyling,
    internal val customParameter: String?
) {

    /**
     * Starts from the default bar and group styling with no custom parameter; each setter returns
     * the builder, so calls can be chained.
     */
    class Builder {
        private var barStyling = StorylyBarStyling.Builder().build()
        private var storyGroupStyling = StorylyStoryGroupStyling.Builder().build()
        /**
         * StorylyView passes this to StoryServer.getStoryGroups; it is null unless set.
         */
        private var customParameter: String? = null

        fun setBarStyling(styling: StorylyBarStyling): Builder = apply { barStyling = styling }

        fun setStoryGroupStyling(styling: StorylyStoryGroupStyling): Builder = apply { storyGroupStyling = styling }

        /**
         * Parameter sent with the story request (e.g. the user id) so the server can segment the stories.
         */
        fun setCustomParameter(parameter: String?): Builder = apply { customParameter = parameter }

        /**
         * Story and moments styling always take their defaults, because the builder has no setters
         * for them.
         */
        fun build() = StorylyConfig(
            bar = barStyling,
            group = storyGroupStyling,
            story = StorylyStoryStyling(),
            moments = StorylyMomentsStyling.Builder().build(),
            customParameter = customParameter
        )
    }
}
