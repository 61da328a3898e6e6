package com.fentavio.storyly.storylypresenter.storylylayer

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.widget.RelativeLayout
import androidx.annotation.ColorInt

internal class RoundedBorderLayout(context: Context) :
    RelativeLayout(context) {

    /**
     * Storyly Layer Background color
     */
    @ColorInt
    var fillColor = Color.BLACK

    /**
     * Storyly Layer Background border width
     */
    var strokeWidth = 0f

    @ColorInt
    var strokeColor = Color.BLACK

    /**
     * Storyly Layer Background border corner radius
     */
    var cornerRadius = 0f

    /**
     * Radius of the inward curves in the middle of the left and right borders
     */
    var borderInset: Float = 0f

    /**
     * Path for rounded layer border
     */
    private val path = Path()

    private val fillPaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            color = fillColor
        }
    }

    /**
     * Paint for rounded layer border
     */
    private val strokePaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            color = strokeColor
            this.strokeWidth = this@RoundedBorderLayout.strokeWidth

            strokeCap = Paint.Cap.ROUND
            isDither = true
            isAntiAlias = true
        }
    }

    init {
        /**
         * The line below is required for normal draw operations in this viewGroup: Default value is true for viewGroup.
         */
        setWillNotDraw(false)
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        /**
         * Dimensions of layer visual
         */
        val width = measuredWidth.toFloat()
        val height = measuredHeight.toFloat()
        val strokeHalf = strokeWidth / 2

        path.run {
            reset()
            /**
             * Starting from Top Left, going clockwise to Top Right.
             */
            moveTo(cornerRadius + strokeHalf, strokeHalf)
            lineTo(width - cornerRadius - strokeHalf, strokeHalf)

            /**
             * Curve Top Right Corner
             */
            arcTo(
                RectF(
                    width - (cornerRadius * 2) - strokeHalf,
                    strokeHalf,
                    width - strokeHalf,
                    cornerRadius * 2
                ), 270f, 90f
            )

            /**
             * Go right middle point control point
             */
            lineTo(width - strokeHalf, (height / 2f) - borderInset)
            arcTo(
                RectF(
                    width - borderInset - strokeHalf,
                    height / 2f - borderInset,
                    width + borderInset - strokeHalf,
                    height / 2f + borderInset
                ), 270f, -180f
            )
            lineTo(width - strokeHalf, height - cornerRadius - strokeHalf)

            /**
             * Curve Bottom Right Corner
             */
            arcTo(
                RectF(
                    width - cornerRadius * 2 - strokeHalf,
                    height - cornerRadius * 2 - strokeHalf,
                    width - strokeHalf,
                    height - strokeHalf
                ), 0f, 90f
            )
            lineTo(cornerRadius + strokeHalf, height - strokeHalf)

            /**
             * Curve Bottom Left Corner
             */
            arcTo(
                RectF(
                    strokeHalf,
                    height - (cornerRadius * 2),
                    (cornerRadius * 2) + strokeHalf,
                    height - strokeHalf
                ), 90f, 90f
            )

            /**
             * Curve left middle point
             */
            lineTo(strokeHalf, height / 2f + borderInset)
            arcTo(
                RectF(
                    -1 * borderInset + strokeHalf,
                    height / 2f - borderInset,
                    borderInset + strokeHalf,
                    height / 2f + borderInset
                ), 90f, -180f
            )
            lineTo(strokeHalf, cornerRadius + strokeHalf)

            /**
             * Curve Top Left Corner
             */
            arcTo(
                RectF(
                    strokeHalf,
                    strokeHalf,
                    (cornerRadius * 2) + strokeHalf,
                    (cornerRadius * 2) + strokeHalf
                ), 180f, 90f
            )
        }

        /**
         * Draw layer visual with path
         */
        canvas?.drawPath(path, strokePaint)
        canvas?.drawPath(path, fillPaint)
    }
}
