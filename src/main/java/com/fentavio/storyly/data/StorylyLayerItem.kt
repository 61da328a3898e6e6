package com.fentavio.storyly.data

import android.graphics.Point
import com.fentavio.storyly.util.DimensionUtils
import kotlin.math.roundToInt

/**
 * One layer of a story: its data ([layer]) and its frame, in percent of the story's safe frame.
 */
data class StorylyLayerItem(
    val id: String,
    val layer: StorylyLayer? = null,
    val x: Float = 0f,
    val y: Float = 0f,
    val width: Float = 100f,
    val height: Float = 100f,
    val rotation: Float = 0f
) {
    /** Top-left corner in pixels of the safe frame. */
    fun position(): Point = DimensionUtils.safeFrame().let {
        Point((x / 100f * it.width()).roundToInt(), (y / 100f * it.height()).roundToInt())
    }
}
