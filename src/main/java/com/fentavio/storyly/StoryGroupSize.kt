package com.fentavio.storyly

/**
 * Size of the story group items in the bar; [Custom] uses the icon width and height of the group styling.
 */
enum class StoryGroupSize {
    Large,
    Custom
}
