/*
 * Applies a tint colour to a drawable through DrawableCompat.
 */
package com.galvimex.kotlin.extensions

import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.core.graphics.drawable.DrawableCompat

fun Drawable.tintDrawableByColor(@ColorInt tint: Int): Drawable {
    // mutate() keeps the tint off other drawables that share its state.
    val wrapDrawable = DrawableCompat.wrap(mutate())
    DrawableCompat.setTint(wrapDrawable, tint)
    return wrapDrawable
}
