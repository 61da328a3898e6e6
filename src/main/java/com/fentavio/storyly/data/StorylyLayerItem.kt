package com.fentavio.storyly.data

/**
 * One layer of a story.
 */
data class StorylyLayerItem(val id: String)
