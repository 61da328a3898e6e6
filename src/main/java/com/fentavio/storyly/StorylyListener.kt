/*
 * StorylyView's callbacks have empty default bodies, so an implementer overrides only the ones it
 * needs.
 */
package com.fentavio.storyly

interface StorylyListener {

    fun storylyLoaded(storylyView: StorylyView, storyGroupList: List<StoryGroup>, dataSource: StorylyDataSource) {}

    fun storylyLoadFailed(storylyView: StorylyView, errorMessage: String) {}

    fun storylyActionClicked(storylyView: StorylyView, story: Story) {}
}
