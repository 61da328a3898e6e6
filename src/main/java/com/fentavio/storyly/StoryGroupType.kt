/*
 * The kind of a story group; StoryGroup uses Default unless another type is given.
 */
package com.fentavio.storyly

enum class StoryGroupType {
    Default,
    MomentsDefault
}
