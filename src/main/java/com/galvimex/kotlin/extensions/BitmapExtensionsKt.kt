/*
 * Makes a tinted copy of a bitmap and leaves the source unchanged.
 */
package com.galvimex.kotlin.extensions

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter

fun Bitmap.tintImage(color: Int): Bitmap {
    val paint = Paint()
    // SRC_IN keeps each pixel's alpha but replaces its colour with the tint.
    paint.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    canvas.drawBitmap(this, 0f, 0f, paint)
    return bitmap
}
