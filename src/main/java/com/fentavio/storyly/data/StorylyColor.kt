/*
 * Holds one packed ARGB color int; two instances are equal when their ints match.
 */
package com.fentavio.storyly.data

import androidx.annotation.ColorInt

data class StorylyColor(@ColorInt val color: Int)
