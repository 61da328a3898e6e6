/*
 * Records where the active pointer went down and which pointer it is, and follows it as fingers
 * are added or lifted. On each move it compares the distance travelled along each axis. A move is
 * refused until one axis passes the touch slop and at least doubles the other, and that axis must
 * be one the LayoutManager can scroll. A move that passes this check, and every other event, goes
 * to RecyclerView's own interception logic, which still decides the outcome.
 */
package com.jalrelix.nbl.commonui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/**
 * A [RecyclerView] which only intercepts a move once it goes mainly along a direction
 * its LayoutManager can scroll, and never without a LayoutManager or while layout is suppressed.
 */
class NestedScrollAwareRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {
    /**
     * The platform's distance, in pixels, that a touch must travel before it counts as a scroll.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var initialTouchX = 0
    private var initialTouchY = 0
    /**
     * Only this pointer's movement is measured, so extra fingers don't affect the direction check.
     */
    private var scrollPointerId = 0

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        val lm = layoutManager
        // With no LayoutManager the scroll directions are unknown, so the event is never
        // intercepted.
        if (isLayoutSuppressed || lm == null) {
            return false
        }
        val canScrollHorizontally = lm.canScrollHorizontally()
        val canScrollVertically = lm.canScrollVertically()
        val action = e.actionMasked
        val actionIndex = e.actionIndex
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                scrollPointerId = e.getPointerId(0)
                // Adding 0.5 before truncating rounds positive coordinates to the nearest pixel,
                // matching the move positions computed below.
                initialTouchX = (e.x + 0.5f).toInt()
                initialTouchY = (e.y + 0.5f).toInt()
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                scrollPointerId = e.getPointerId(actionIndex)
                initialTouchX = (e.getX(actionIndex) + 0.5f).toInt()
                initialTouchY = (e.getY(actionIndex) + 0.5f).toInt()
            }
            MotionEvent.ACTION_MOVE -> {
                val index = e.findPointerIndex(scrollPointerId)
                // The tracked pointer is not in this event, so the move is not intercepted.
                if (index < 0) {
                    return false
                }
                val x = (e.getX(index) + 0.5f).toInt()
                val y = (e.getY(index) + 0.5f).toInt()
                val dx = abs(x - initialTouchX)
                val dy = abs(y - initialTouchY)
                // For example, with a slop of 8, dx 30 and dy 10 pass horizontally (30 > 8 and 30
                // > 20), while dx 30 and dy 20 fail because 30 is not more than 40.
                val canScrollHorizontallyAndMatchesTouch = canScrollHorizontally && dx > touchSlop && dx > dy * 2
                val canScrollVerticallyAndMatchesTouch = canScrollVertically && dy > touchSlop && dy > dx * 2

                // Diagonal or too-short moves, or moves along an axis the LayoutManager cannot
                // scroll, are left to the parent or to child views.
                if (!(canScrollHorizontallyAndMatchesTouch || canScrollVerticallyAndMatchesTouch)) {
                    return false
                }
            }
            MotionEvent.ACTION_POINTER_UP -> {
                // Only the loss of the tracked pointer moves tracking to another finger, and its
                // current position becomes the new starting point.
                if (e.getPointerId(actionIndex) == scrollPointerId) {
                    // Pick a new pointer to pick up the slack.
                    val newIndex = if (actionIndex == 0) 1 else 0
                    scrollPointerId = e.getPointerId(newIndex)
                    initialTouchX = (e.getX(newIndex) + 0.5f).toInt()
                    initialTouchY = (e.getY(newIndex) + 0.5f).toInt()
                }
            }
        }
        // Passing the filter does not force interception; RecyclerView still applies its own rules
        // to the event.
        return super.onInterceptTouchEvent(e)
    }
}
