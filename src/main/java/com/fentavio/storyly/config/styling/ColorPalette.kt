/*
 * A fixed set of color ints, each convertible to a StorylyColor through toStorylyColor.
 */
package com.fentavio.storyly.config.styling

import com.fentavio.storyly.data.StorylyColor

internal enum class ColorPalette(val color: Int) {
    COLOR_AD27FF(0xFFAD27FF.toInt()),
    COLOR_EEEEEE(0xFFEEEEEE.toInt()),
    COLOR_9E9E9E(0xFF9E9E9E.toInt());

    fun toStorylyColor() = StorylyColor(color)
}
