package com.fentavio.storyly.config.styling.moments

import android.graphics.drawable.Drawable

/**
 * StorylyMomentsIconStyling
 * Icon assets
 */
data class StorylyMomentsIconStyling(
    internal var storyLikeIcon: Drawable?,
    internal var storyUnlikeIcon: Drawable?,
    internal var storyLikeAnimationIcon: Drawable?,
    internal var storyViewCountIcon: Drawable?,
    internal var storyOptionsIcon: Drawable?,
) {
    class Builder {

        // Story Like Icon
        private var storyLikeIcon: Drawable? = null
        private var storyUnlikeIcon: Drawable? = null

        // Story Like Animation Icon
        private var storyLikeAnimationIcon: Drawable? = null

        // Story View Count icon
        private var storyViewCountIcon: Drawable? = null

        // Story Options Icon
        private var storyOptionsIcon: Drawable? = null

        /**
         * Defines custom drawable for like animation.
         * @param icon - Drawable.
         */
        fun setStoryLikeAnimationIcon(icon: Drawable?): Builder {
            this.storyLikeAnimationIcon = icon
            return this
        }

        /**
         * Defines custom drawables for story likes.
         * @param likeIcon - Drawable.
         * @param unlikeIcon - Drawable
         */
        fun setStoryLikeIcon(
            likeIcon: Drawable?,
            unlikeIcon: Drawable?
        ): Builder {
            this.storyLikeIcon = likeIcon
            this.storyUnlikeIcon = unlikeIcon
            return this
        }

        /**
         * Defines custom drawable for moments options
         * @param icon - Drawable.
         */
        fun setStoryOptionsIcon(icon: Drawable?): Builder {
            this.storyOptionsIcon = icon
            return this
        }

        /**
         * Defines custom drawable for story views.
         * @param icon - Drawable.
         */
        fun setStoryViewCountIcon(icon: Drawable?): Builder {
            this.storyViewCountIcon = icon
            return this
        }

        /**
         * Builds icon styling object
         * @return icon styling object
         */
        fun build() = StorylyMomentsIconStyling(
            storyLikeIcon = storyLikeIcon,
            storyUnlikeIcon = storyUnlikeIcon,
            storyLikeAnimationIcon = storyLikeAnimationIcon,
            storyViewCountIcon = storyViewCountIcon,
            storyOptionsIcon = storyOptionsIcon,
        )
    }
}
