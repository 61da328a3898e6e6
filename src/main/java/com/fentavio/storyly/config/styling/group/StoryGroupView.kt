package com.fentavio.storyly.config.styling.group

import android.content.Context
import android.widget.FrameLayout
import com.fentavio.storyly.StoryGroup

/**
 * A custom view of one story group item in the bar; [populateView] gets null when the item is cleared.
 */
abstract class StoryGroupView(context: Context) : FrameLayout(context) {

    abstract fun populateView(storyGroup: StoryGroup?)
}
