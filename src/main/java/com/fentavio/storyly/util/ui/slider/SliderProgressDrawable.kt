/*
 * Draws a slider as a horizontal rounded track, vertically centred in its bounds, in two passes.
 * The first pass paints the full-width track with basePaint, and the second overlays a
 * left-aligned portion, progressFraction of the width, with a left-to-right gradient from
 * startColor to endColor. The gradient shader is rebuilt whenever either colour or the bounds
 * change, because a LinearGradient keeps the colours and coordinates it was created with.
 */
package com.fentavio.storyly.util.ui.slider

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable

class SliderProgressDrawable : Drawable(), Drawable.Callback {

    private val basePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val gradientPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()

    /**
     * Share of the track width covered by the gradient; on 200px-wide bounds, 0.9 fills 180px.
     */
    private var progressFraction = 0.9f

    private var startColor = 0
    private var endColor = 0

    private var cornerRadius = 0f
    private var trackHeight = 0f
    private var intrinsicHeight = 0f

    /**
     * Returns the live Paint for the background track; changing it does not invalidate, so the
     * change appears on the next draw.
     */
    fun getBasePaint() = basePaint

    fun setStartColor(startColor: Int) {
        // Skips the shader rebuild when the colour is unchanged.
        if (this.startColor == startColor) return
        this.startColor = startColor
        updateGradientShader(bounds)
    }

    override fun draw(canvas: Canvas) {
        canvas.save()
        // Translating lets the rectangles below use coordinates relative to the bounds.
        canvas.translate(bounds.left.toFloat(), bounds.top.toFloat())

        // With a bounds height of 40 and a trackHeight of 8, the track runs from y=16 to y=24.
        rect.set(
            0f,
            (bounds.height() / 2f) - (trackHeight / 2f),
            bounds.width().toFloat(),
            (bounds.height() / 2f) + (trackHeight / 2f),
        )
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, basePaint)

        rect.set(
            0f,
            (bounds.height() / 2f) - (trackHeight / 2f),
            bounds.width() * progressFraction,
            (bounds.height() / 2f) + (trackHeight / 2f),
        )
        // Drawn after the base so the gradient portion sits on top of it.
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, gradientPaint)

        canvas.restore()
    }

    override fun getIntrinsicHeight(): Int {
        return intrinsicHeight.toInt()
    }

    override fun invalidateDrawable(who: Drawable) {
        invalidateSelf()
    }

    /**
     * The gradient spans the bounds width, so it must be rebuilt on resize or its colours would
     * stop at the old width.
     */
    override fun onBoundsChange(bounds: Rect) {
        updateGradientShader(bounds)
    }

    override fun scheduleDrawable(who: Drawable, what: Runnable, `when`: Long) {}

    override fun setAlpha(alpha: Int) {
        gradientPaint.alpha = alpha
        basePaint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        gradientPaint.colorFilter = colorFilter
        basePaint.colorFilter = colorFilter
    }

    fun setEndColor(endColor: Int) {
        if (this.endColor == endColor) return
        this.endColor = endColor
        updateGradientShader(bounds)
    }

    override fun getOpacity() = PixelFormat.TRANSLUCENT

    fun setTrackHeight(trackHeight: Float) {
        // A radius of half the height gives pill-shaped ends; a trackHeight of 8 gives a radius of
        // 4.
        this.cornerRadius = trackHeight / 2
        this.trackHeight = trackHeight
        invalidateSelf()
    }

    /**
     * Triggers no invalidate; the value only reaches layout via getIntrinsicHeight, which
     * truncates it, so 12.7 becomes 12.
     */
    fun setIntrinsicHeight(height: Float) {
        this.intrinsicHeight = height
    }

    override fun unscheduleDrawable(who: Drawable, what: Runnable) {}

    /**
     * Both endpoints share the centre y, so the gradient varies only along x from 0 to the width,
     * and CLAMP holds the end colours beyond that range.
     */
    fun updateGradientShader(rect: Rect) {
        gradientPaint.shader = LinearGradient(
            0f,
            rect.exactCenterY(),
            rect.width().toFloat(),
            rect.exactCenterY(),
            startColor,
            endColor,
            Shader.TileMode.CLAMP,
        )
    }
}
