/*
 * Glide image loading helpers for ImageView. Every helper except load goes through loadImage.
 * loadImage sets an optional drawable used both while loading and on error, an optional
 * cross-fade, and a chain of bitmap transformations: a fit or a crop first, then optional rounded
 * corners or a blur. The blur is a custom transformation that shrinks the image and then averages
 * neighbouring pixels; its equals, hashCode and disk cache key let Glide cache each radius and
 * sampling pair apart.
 */
package com.jalrelix.nbl.ui.extensions

import android.graphics.Bitmap
import android.graphics.Color
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import java.security.MessageDigest

private fun ImageView.loadImage(
    url: String?,
    @DrawableRes placeholder: Int?,
    vararg transformations: Transformation<Bitmap>,
    crossFade: Boolean = false,
) {
    var request = Glide.with(this).load(url)
    // The same drawable shows while the image loads and when it fails.
    if (placeholder != null) request = request.placeholder(placeholder).error(placeholder)
    if (crossFade) request = request.transition(DrawableTransitionOptions.withCrossFade())
    // Transformations run in the order given, so for example FitCenter scales first and
    // RoundedCorners then rounds the scaled bitmap.
    request.transform(*transformations).into(this)
}

/**
 * A radius of zero or less adds no rounding; RoundedCorners takes pixels.
 */
private fun roundedOrNot(radius: Int): Array<Transformation<Bitmap>> =
    if (radius > 0) arrayOf(RoundedCorners(radius)) else emptyArray()

/** Loads [url], falling back to [errorImageUrl] and then to [defaultResId]. */
fun ImageView.load(url: String?, errorImageUrl: String? = null, @DrawableRes defaultResId: Int? = null) {
    // The default drawable shows while loading; the errorImageUrl request is built only when that
    // URL is given.
    var request = Glide.with(this).load(url)
    if (defaultResId != null) request = request.placeholder(defaultResId).error(defaultResId)
    if (errorImageUrl != null) request = request.error(Glide.with(this).load(errorImageUrl))
    request.into(this)
}

/**
 * The Float radius is truncated, so 7.9f rounds corners by 7 pixels.
 */
fun ImageView.loadTeamLogo(url: String?, @DrawableRes placeholder: Int? = null, radius: Float = 0f) =
    loadImage(url, placeholder, FitCenter(), *roundedOrNot(radius.toInt()))

fun ImageView.centerCrop(url: String?, @DrawableRes placeholder: Int? = null, radius: Int = 0) =
    loadImage(url, placeholder, CenterCrop(), *roundedOrNot(radius))

/**
 * No placeholder; the cross-fade is off unless asked for.
 */
fun ImageView.fitCenter(url: String?, crossFade: Boolean = false) =
    loadImage(url, null, FitCenter(), crossFade = crossFade)

fun ImageView.loadPlayerPhotoCenterCrop(url: String?, @DrawableRes placeholder: Int) =
    loadImage(url, placeholder, CenterCrop())

fun ImageView.loadPlayerPhotoFitCenter(url: String?, @DrawableRes placeholder: Int) =
    loadImage(url, placeholder, FitCenter())

/** Loads [url] shrunk by [sampling] and box-blurred by [radius] pixels of the shrunk image. */
fun ImageView.blur(url: String?, radius: Int, sampling: Int) =
    loadImage(url, null, CenterCrop(), BlurTransformation(radius, sampling))

/**
 * Box blur done on a shrunk copy, so both the work and the result scale down with sampling.
 */
private class BlurTransformation(private val radius: Int, private val sampling: Int) : BitmapTransformation() {
    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // Integer division, so a sampling of 0 throws ArithmeticException. For example, 1080×720
        // with sampling 4 gives 270×180, and a 3-pixel side with sampling 4 gives 0, which is
        // raised to 1.
        val w = (toTransform.width / sampling).coerceAtLeast(1)
        val h = (toTransform.height / sampling).coerceAtLeast(1)
        val small = Bitmap.createScaledBitmap(toTransform, w, h, true)
        // A radius of zero or less returns the shrunk copy without any blur.
        if (radius <= 0) return small
        val src = IntArray(w * h).also { small.getPixels(it, 0, w, 0, 0, w, h) }
        val out = IntArray(w * h)
        // Each output pixel is the mean of the (2·radius+1)² window around it, clipped at the
        // edges. The work grows with w·h·(2·radius+1)².
        for (y in 0 until h) for (x in 0 until w) {
            var r = 0; var g = 0; var b = 0; var a = 0; var n = 0
            // n counts only the pixels inside the image, so edges average fewer pixels; with
            // radius 2 a corner pixel averages a 3×3 block, 9 pixels.
            for (yy in (y - radius).coerceAtLeast(0)..(y + radius).coerceAtMost(h - 1))
                for (xx in (x - radius).coerceAtLeast(0)..(x + radius).coerceAtMost(w - 1)) {
                    val c = src[yy * w + xx]
                    a += Color.alpha(c); r += Color.red(c); g += Color.green(c); b += Color.blue(c); n++
                }
            // Integer division truncates each channel mean; alpha is averaged like the colours.
            out[y * w + x] = Color.argb(a / n, r / n, g / n, b / n)
        }
        // The result is w×h, the shrunk size, not outWidth×outHeight.
        return Bitmap.createBitmap(out, w, h, Bitmap.Config.ARGB_8888)
    }

    // The key holds both parameters, split by a dot so that pairs such as 51,4 and 5,14 stay
    // distinct; radius 5 with sampling 4 gives "BlurTransformation5.4".
    override fun updateDiskCacheKey(messageDigest: MessageDigest) =
        messageDigest.update("BlurTransformation$radius.$sampling".toByteArray())

    // Glide compares transformations to build memory cache keys, so equality uses the same two
    // parameters as the disk key.
    override fun equals(other: Any?) = other is BlurTransformation && other.radius == radius && other.sampling == sampling

    // For example, radius 5 with sampling 4 hashes to 31·5+4 = 159.
    override fun hashCode() = 31 * radius + sampling
}
