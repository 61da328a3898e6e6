/*
 * Extension functions on Context for permission checks, resource and theme-attribute lookup, unit
 * conversion, drawable tinting, locale wrapping, signature logging and finding the underlying
 * Activity. Most of them hand off to ContextCompat, TypedValue or the display metrics.
 */
package com.galvimex.kotlin.extensions

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.Base64
import android.util.Log
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import java.security.MessageDigest
import java.util.Locale

fun Context.hasPermission(permission: String) =
        ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED

fun Context.getColorInt(@ColorRes id: Int) = ContextCompat.getColor(this, id)

/**
 * The !! makes this throw if ContextCompat returns null, rather than passing null on.
 */
fun Context.getDrawableRes(@DrawableRes id: Int): Drawable = ContextCompat.getDrawable(this, id)!!

fun Context.dpToPx(dp: Int) = dpToPx(dp.toFloat())

/**
 * DIP values scale by the display density, so 10 dp at density 2.0 gives 20f px.
 */
fun Context.dpToPx(dp: Float) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics)

fun Context.pxToDp(px: Int) = pxToDp(px.toFloat())

fun Context.pxToDp(px: Float) = px / resources.displayMetrics.density

fun Context.spToPx(sp: Int) = spToPx(sp.toFloat())

/**
 * SP values scale by scaledDensity, which includes the user's font-scale setting.
 */
fun Context.spToPx(sp: Float) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, resources.displayMetrics)

fun Context.pxToSp(px: Int) = pxToSp(px.toFloat())

fun Context.pxToSp(px: Float) = px / resources.displayMetrics.scaledDensity

fun Context.getAttrColor(@AttrRes attr: Int): Int {
    // Resolves attr against the theme into a one-entry TypedArray, which is read at index 0 and
    // recycled afterwards; an unset attribute falls back to black.
    val ta = obtainStyledAttributes(intArrayOf(attr))
    val result = ta.getColor(0, Color.BLACK)
    ta.recycle()
    return result
}

fun Context.getAttrDimen(@AttrRes attr: Int): Float {
    val ta = obtainStyledAttributes(intArrayOf(attr))
    // An unset attribute gives 0F; the value comes back already converted to pixels.
    val result = ta.getDimension(0, 0F)
    ta.recycle()
    return result
}

fun Context.getAttrDrawable(@AttrRes attr: Int): Drawable? {
    val ta = obtainStyledAttributes(intArrayOf(attr))
    val result = ta.getDrawable(0)
    ta.recycle()
    return result
}

/**
 * Returns null if the drawable can't be loaded; otherwise the tint is applied to the loaded
 * drawable and that same object is returned.
 */
fun Context.tintDrawableByColor(@DrawableRes drawableId: Int, @ColorInt tint: Int) =
    ContextCompat.getDrawable(this, drawableId)?.also { it.tintDrawableByColor(tint) }

fun Context.tintDrawableByColorId(@DrawableRes drawableId: Int, @ColorRes tint: Int) =
    tintDrawableByColor(drawableId, ContextCompat.getColor(this, tint))

fun Context.wrapLocale(newLocale: Locale): Context {
    val configuration = Configuration()
    configuration.setLocale(newLocale)
    // A fontScale of 0 counts as undefined, so the receiver's font scale is kept.
    configuration.fontScale = 0F
    return createConfigurationContext(configuration)
}

/**
 * Logs the Base64 form of a SHA digest of each signing certificate under logTag; any exception is
 * swallowed, so a failure logs nothing.
 */
fun Context.printPackageSignature(logTag: String = "PackageInfo") {
    try {
        // API 28 and up reads apkContentsSigners from signingInfo; older versions use the
        // deprecated signatures array.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val info = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES)
            val signingInfo = info.signingInfo?.apkContentsSigners
            for (signature in signingInfo!!) {
                val md = MessageDigest.getInstance("SHA")
                md.update(signature.toByteArray())
                Log.d(logTag, Base64.encodeToString(md.digest(), Base64.DEFAULT))
            }
        } else {
            @Suppress("DEPRECATION") val info = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES)
            val signingInfo = info.signatures
            for (signature in signingInfo) {
                val md = MessageDigest.getInstance("SHA")
                md.update(signature.toByteArray())
                Log.d(logTag, Base64.encodeToString(md.digest(), Base64.DEFAULT))
            }
        }
    } catch (e: Exception) {
    }
}

/**
 * Walks the ContextWrapper chain through baseContext until it finds an Activity; returns null at a
 * context that is neither.
 */
fun Context.lookupActivity(): Activity? {
    var c: Context? = this
    while (c != null) {
        if (c is Activity) return c
        if (c is ContextWrapper) {
            c = c.baseContext
        } else {
            return null
        }
    }
    return null
}
