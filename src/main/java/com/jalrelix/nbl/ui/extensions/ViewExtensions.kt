/*
 * Extension helpers for Android views: window-inset handling, paging on scroll, syncing a
 * ViewGroup's child count, number formatting into TextViews, and corner clipping through outlines.
 * doOnApplyWindowInsets snapshots the view's padding once, so every later insets pass gets the
 * same starting padding instead of padding already changed by an earlier pass. It then calls
 * requestApplyInsetsWhenAttached so the listener is actually triggered, even for a view not yet in
 * a window.
 */
package com.jalrelix.nbl.ui.extensions

import android.graphics.Outline
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.TextView
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.roundToInt

fun View.doOnApplyWindowInsets(
    block: (View, WindowInsetsCompat, Rect) -> WindowInsetsCompat,
) {
    // Create a snapshot of the view's padding state
    val initialPadding = recordInitialPaddingForView(this)
    // Set an actual OnApplyWindowInsetsListener which proxies to the given
    // lambda, also passing in the original padding state
    ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets ->
        block(v, insets, initialPadding)
    }
    // request some insets
    requestApplyInsetsWhenAttached()
}

/**
 * Left, top, right and bottom padding are stored in the matching Rect fields.
 */
private fun recordInitialPaddingForView(view: View) = Rect(
    view.paddingLeft,
    view.paddingTop,
    view.paddingRight,
    view.paddingBottom,
)

fun View.requestApplyInsetsWhenAttached() {
    if (ViewCompat.isAttachedToWindow(this)) {
        // We're already attached, just request as normal
        ViewCompat.requestApplyInsets(this)
    } else {
        // We're not attached to the hierarchy, add a listener to
        // request when we are
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            // The listener removes itself first, so insets are requested only on the first attach
            // and not on every later re-attach.
            override fun onViewAttachedToWindow(v: View) {
                v.removeOnAttachStateChangeListener(this)
                ViewCompat.requestApplyInsets(v)
            }

            override fun onViewDetachedFromWindow(v: View) = Unit
        })
    }
}

/**
 * Only the top inset becomes zero. The default arguments keep the current left, right and bottom
 * values.
 */
fun WindowInsetsCompat.consumeSystemWindowInsetsTop(): WindowInsetsCompat =
    setSystemWindowInsets(top = 0)

fun WindowInsetsCompat.setSystemWindowInsets(
    left: Int = systemWindowInsetLeft,
    top: Int = systemWindowInsetTop,
    right: Int = systemWindowInsetRight,
    bottom: Int = systemWindowInsetBottom,
): WindowInsetsCompat {
    // The builder starts from this object, so the other inset types are carried over and only the
    // system window insets are replaced.
    return WindowInsetsCompat.Builder(this).setSystemWindowInsets(
        Insets.of(
            left,
            top,
            right,
            bottom,
        )
    ).build()
}

fun RecyclerView.listenScroll(loadNext: () -> Unit, pageSize: Int) {
    addOnScrollListener(object : RecyclerView.OnScrollListener() {
        // loadNext runs on every scroll callback while the threshold holds, so it can fire many
        // times in a row. The caller must ignore repeated calls. Example: pageSize 20, itemCount
        // 40, last visible 30 gives 30 + 10 >= 40, so it loads.
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // With no adapter there is nothing to page, so the callback returns quietly.
            val totalItemsCount = recyclerView.adapter?.itemCount ?: return
            val lastVisibleItemPosition = recyclerView.lastVisibleItem

            if (lastVisibleItemPosition + (pageSize / 2) >= totalItemsCount) {
                loadNext.invoke()
            }
        }
    })
}

val RecyclerView.lastVisibleItem: Int
    get() {
        // Any other layout manager, or none at all, gives -1.
        return when (val layoutManager = this.layoutManager) {
            is LinearLayoutManager -> layoutManager.findLastVisibleItemPosition()
            is GridLayoutManager -> layoutManager.findLastVisibleItemPosition()
            else -> -1
        }
    }

val RecyclerView.firstVisibleItem: Int
    get() {
        return when (val layoutManager = this.layoutManager) {
            is LinearLayoutManager -> layoutManager.findFirstVisibleItemPosition()
            is GridLayoutManager -> layoutManager.findFirstVisibleItemPosition()
            else -> -1
        }
    }

/**
 * inflates or deletes views on first places in viewGroup then sets data to every view
 */
fun <VIEW_GROUP : ViewGroup, VIEW : View> VIEW_GROUP.generateViews(
    requiredCount: Int,
    inflate: (VIEW_GROUP) -> VIEW,
    bind: (position: Int, view: VIEW) -> Unit
) {
    // inflate's return value is ignored, so the lambda itself must add the new view to this group.
    // Otherwise the child count never reaches requiredCount.
    if (requiredCount > childCount) {
        repeat(requiredCount - getChildCount()) {
            inflate(this)
        }
    } else {
        repeat(getChildCount() - requiredCount) {
            // Extra children are removed from the front, so the last ones remain.
            removeViewAt(0)
        }
    }

    (0 until getChildCount()).map {
        getChildAt(it)
    }.forEachIndexed { position, view ->
        bind.invoke(position, view as VIEW)
    }
}

fun TextView.setRoundedDoublePercentage(doubleValue: Double?) {
    // Example: 0.1234 becomes 12.34, rounds to 12.3 and shows "12.3". A null value shows "0.0".
    val rawPercentage = (doubleValue ?: 0.0) * 100
    val percentage = BigDecimal(rawPercentage)
        .setScale(1, RoundingMode.HALF_UP)
        .toDouble()
    setText(percentage.toString())
}

fun TextView.setRoundedDouble(from: Double?) {
    val percentage = BigDecimal(from ?: 0.0)
        .setScale(1, RoundingMode.HALF_UP)
        .toDouble()
    val roundedPercentage = percentage.roundToInt()
    // A whole number drops its decimal: 2.0 shows "2", while 2.46 rounds to 2.5 and shows "2.5".
    if (roundedPercentage.toDouble() == percentage) {
        setText(roundedPercentage.toString())
    } else {
        setText(percentage.toString())
    }
}

fun TextView.setNumberPostfix(number: String?) {
    if (number == null) return
    // Text that is not an integer makes toInt throw NumberFormatException.
    val parsedNumber = number.toInt()
    // Only the listed values get "st", "nd" or "rd". For example 11, 12 and 13 get "th", and 0
    // gets an empty string.
    val postFix = when (parsedNumber) {
        0 -> ""
        1, 21, 31 -> "st"
        2, 22, 32 -> "nd"
        3, 23, 33 -> "rd"
        else -> "th"
    }
    setText(postFix)
}

fun View.applyTypedCorners(
    radius: Float,
    roundCornersType: RoundCornersType
) {
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            when (roundCornersType) {
                RoundCornersType.NONE -> outline.setRect(0, 0, view.width, view.height)
                RoundCornersType.ALL -> outline.setRoundRect(
                    0,
                    0,
                    view.width,
                    view.height,
                    radius
                )

                // The outline starts radius pixels above the view, so the two top rounded corners
                // lie outside it and get clipped away. Only the bottom corners look rounded.
                RoundCornersType.BOTTOM -> outline.setRoundRect(
                    0,
                    -radius.toInt(),
                    view.width,
                    view.height,
                    radius
                )

                // The outline extends radius pixels below the view, so only the top corners look
                // rounded.
                RoundCornersType.TOP -> outline.setRoundRect(
                    0,
                    0,
                    view.width,
                    view.height + radius.toInt(),
                    radius
                )
            }
        }
    }
    // Without this flag the outline only shapes the shadow and does not clip the view's content.
    clipToOutline = true
}
