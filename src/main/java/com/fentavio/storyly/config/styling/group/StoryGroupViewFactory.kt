/*
 * StoryGroupAdapter calls createView once for each new bar item, so every call must return a fresh
 * view.
 */
package com.fentavio.storyly.config.styling.group

abstract class StoryGroupViewFactory {

    abstract fun createView(): StoryGroupView
}
