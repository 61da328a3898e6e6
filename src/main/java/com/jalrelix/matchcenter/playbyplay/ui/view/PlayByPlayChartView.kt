/*
 * Draws a play-by-play chart as filled areas above and below a horizontal middle line, with shaded
 * bands for alternate periods and a vertical scroll marker, and reports the item under a drag.
 * setData and onSizeChanged both rebuild the three cached paths through calculatePaths, because
 * the geometry needs both the data and the view size; draw only replays those paths.
 * dispatchTouchEvent decides whether the parent may take the gesture, and onTouchEvent maps
 * horizontal drags to an item index for onScrollListener. onScrolledToPercentage only moves the
 * marker and redraws.
 */
package com.jalrelix.matchcenter.playbyplay.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.galvimex.kotlin.extensions.dpToPx
import com.galvimex.kotlin.extensions.getColorInt
import com.jalrelix.matchcenter.playbyplay.ui.R
import com.jalrelix.matchcenter.playbyplay.ui.entity.PlayByPlayChartItemUI
import com.jalrelix.matchcenter.playbyplay.ui.entity.PlayByPlayChartUI
import kotlin.math.abs
import kotlin.math.hypot
import kotlin.math.pow
import kotlin.math.sqrt

class PlayByPlayChartView : View {
    private val scrollWidth = context.dpToPx(1f).toInt()
    private val scrollPaint = Paint().apply {
        color = context.getColorInt(R.color.nbl_black)
    }
    private val backgroundPaint = Paint().apply {
        color = context.getColorInt(R.color.iceBLue)
    }
    private val homePaint = Paint().apply {
        isAntiAlias = true
        strokeWidth = context.dpToPx(1f)
        color = context.getColorInt(R.color.dusty_orange)
    }
    private val awayPaint = Paint().apply {
        isAntiAlias = true
        strokeWidth = context.dpToPx(1f)
        color = context.getColorInt(R.color.greyish)
    }

    private val backgroundPath = Path()
    private val homePath = Path()
    private val awayPath = Path()

    private var chart: PlayByPlayChartUI? = null
    /**
     * Fraction of the width where the marker is drawn; draw multiplies it by width, so 0.25 on a
     * 400 px view puts the marker at x 100.
     */
    private var scrollPosition = 0f

    var onScrollListener: (position: Int, item: PlayByPlayChartItemUI) -> Unit = { _, _ ->
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setWillNotDraw(false)
        requestDisallowInterceptTouchEvent = true
    }

    /**
     * DOWN and UP return true so the view keeps receiving the gesture; only MOVE reports an item,
     * and other actions such as cancel return false.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_UP -> {
                return true
            }
            MotionEvent.ACTION_DOWN -> {
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                val chart = chart ?: return false
                val width = width.toFloat()
                if (width == 0f || chart.items.isEmpty()) {
                    return false
                }

                val stepX = getStepX(width, chart)
                // Each item owns a column stepX wide: with width 300 and 60 items stepX is 5, so x
                // 123 maps to index 24, and the clamps keep drags past either edge on the first or
                // last item.
                val position =
                    (event.x / stepX).toInt().coerceAtMost(chart.items.size - 1).coerceAtLeast(0)
                onScrollListener(position, chart.items[position])
                return true
            }
            else -> return false
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        val y = ev?.y ?: 0f
        when (ev?.action) {
            MotionEvent.ACTION_DOWN -> {
                requestDisallowInterceptTouchEvent = true
                dispatchTouchStartY = y
            }
            MotionEvent.ACTION_MOVE -> {
                // The parent stays blocked while the finger is within 80% of the view height,
                // vertically, of where it went down; a larger vertical drift hands the gesture
                // back to the parent.
                requestDisallowInterceptTouchEvent = abs(y - dispatchTouchStartY) <= height * .8f
            }
            else -> {
                // UP, CANCEL and any other action let the parent intercept again.
                requestDisallowInterceptTouchEvent = false
            }
        }
        parent.requestDisallowInterceptTouchEvent(requestDisallowInterceptTouchEvent)
        return super.dispatchTouchEvent(ev)
    }

    private var requestDisallowInterceptTouchEvent: Boolean
    private var dispatchTouchStartY = 0f

    fun setData(chart: PlayByPlayChartUI?) {
        this.chart = chart
        calculatePaths()
    }

    fun onScrolledToPercentage(percentage: Float) {
        scrollPosition = percentage
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        calculatePaths()
    }

    private fun calculatePaths() {
        val chart = chart
        val width = width.toFloat()
        val height = height.toFloat()
        // Paths are cleared before the size and data check, so a missing chart or zero size draws
        // nothing instead of stale shapes.
        backgroundPath.rewind()
        homePath.rewind()
        awayPath.rewind()
        if (width == 0f || height == 0f || chart == null) {
            invalidate()
            return
        }

        val start = height / 2
        val stepX = getStepX(width, chart)
        // Values are scaled so that maxDiff reaches the top or bottom edge: height 200 and maxDiff
        // 20 give stepY 5, so a value of 20 lands 100 px from the middle; the coercion avoids
        // dividing by zero.
        val stepY = start / chart.maxDiff.coerceAtLeast(1)

        var lastX = 0f
        var lastY = 0f

        // Positive y lies below the middle line on screen and goes to awayPath; negative y lies
        // above it and goes to homePath. The paints set no style, so both paths are drawn filled.
        val getPath: (Float) -> Path = { if (it > 0) awayPath else homePath }
        val moveTo: (Path, Float, Float) -> Unit = { path, x, y -> path.moveTo(x, start + y) }
        val drawLine: (Path, Float, Float) -> Unit = { path, x, y -> path.lineTo(x, start + y) }
        // Dropping back to the middle line at x before closing turns each run of same-signed
        // values into one closed area.
        val closePath: (Path, Float) -> Unit = { path, x ->
            drawLine(path, x, 0f)
            path.close()
        }
        val handlePeriod = { period: List<PlayByPlayChartItemUI>, isEven: Boolean ->
            val startX = lastX
            period.forEach {
                val x = lastX + stepX
                val y = stepY * it.value

                // A run starts only when the line leaves the middle, so consecutive zero values
                // add nothing.
                if (lastY == 0f) {
                    if (y != 0f) {
                        val path = getPath(y)
                        moveTo(path, lastX, lastY)
                        drawLine(path, x, y)
                    }
                } else {
                    val path = getPath(lastY)
                    when {
                        y == 0f -> closePath(path, x)
                        // the segment crosses the middle line: split it at the crossing point
                        lastY > 0 && y < 0 || lastY < 0 && y > 0 -> {
                            // The crossing lies where the segment has covered |lastY| of its
                            // vertical span. For example, with lastY 6, y -4 and a step of 10,
                            // alpha is 0.6 and the length along the segment is 8.49, so sideX =
                            // lastX + sqrt(72 - 36) = lastX + 6.
                            val bigSide = abs(lastY) + abs(y)
                            val hypotenuse = hypot(bigSide, x - lastX)
                            val alpha = abs(lastY) / bigSide
                            val cathetus2 = (hypotenuse * alpha).pow(2)
                            val cathetus1 = abs(lastY).pow(2)
                            val sideX = sqrt(cathetus2 - cathetus1) + lastX
                            closePath(path, sideX)

                            val nextPath = getPath(y)
                            moveTo(nextPath, sideX, 0f)
                            drawLine(nextPath, x, y)
                        }
                        else -> drawLine(path, x, y)
                    }
                }

                lastX = x
                lastY = y
            }

            if (isEven) {
                // Periods with an even index (the first, third and so on) get a shaded band from
                // their first x to their last x.
                backgroundPath.addRect(startX, 0f, lastX, height, Path.Direction.CW)
            }
            if (lastY != 0f) {
                val path = getPath(lastY)
                closePath(path, lastX)
                moveTo(path, lastX, 0f)
                drawLine(path, lastX, lastY)
            }
        }

        chart.periods.forEachIndexed { index, period -> handlePeriod(period, index % 2 == 0) }

        invalidate()
    }

    private fun getStepX(width: Float, chart: PlayByPlayChartUI): Float {
        // Coercing to 1 avoids dividing by zero when itemsCount is 0.
        return width / chart.itemsCount.coerceAtLeast(1)
    }

    override fun draw(canvas: Canvas?) {
        super.draw(canvas)
        if (canvas == null) {
            return
        }

        canvas.drawPath(backgroundPath, backgroundPaint)
        canvas.drawPath(homePath, homePaint)
        canvas.drawPath(awayPath, awayPaint)

        val x = (width * scrollPosition).toInt().toFloat()
        canvas.drawRect(x, 0F, x + scrollWidth, height.toFloat(), scrollPaint)
    }
}
