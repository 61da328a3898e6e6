package com.fentavio.storyly

import com.fentavio.storyly.data.StorylyLayerItem

/**
 * A group of stories shown as one item of the story bar.
 */
data class StoryGroup(
    val id: String,
    val title: String,
    val iconUrl: String?,
    val stories: List<Story>,
    val type: StoryGroupType = StoryGroupType.Default
)

data class Story(
    val id: String,
    val title: String,
    val media: StoryMedia
)

/**
 * Media of a story; [actionUrl] is where the story's call to action leads; [layerItems] are what the story shows.
 */
data class StoryMedia(
    val actionUrl: String?,
    val layerItems: List<StorylyLayerItem> = emptyList()
)
