/*
 * Draws one rounded bar per page, in a row, with the bar at the selected position drawn again on
 * top in the indicator color. Sizes and colors come from XML attributes, with dp defaults.
 * attachToViewPager reads the page count from the pager's adapter and keeps both values current:
 * page changes update selectedPosition, and any adapter data change rereads itemCount. Changing
 * the count requests a new layout, because the measured width depends on it.
 */
package com.jalrelix.nbl.commonui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.galvimex.kotlin.extensions.dpToPx
import com.galvimex.kotlin.extensions.getAttrColor
import com.jalrelix.nbl.commonui.R
import kotlin.math.max
import kotlin.math.min

class ViewPagerLineIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * pagesCount sets desiredWidth, so a change also needs a new measure and layout, not just a
     * redraw; assigning the same value does nothing.
     */
    var pagesCount = 1
        set(value) {
            if (field != value) {
                field = value
                invalidate()
                requestLayout()
            }
        }

    /**
     * Selection only moves the highlighted bar, so a redraw is enough; the value is not
     * range-checked.
     */
    var selectedPosition = 0
        set(value) {
            field = value
            invalidate()
        }

    /**
     * The corner radius is fixed and cannot be set from XML.
     */
    private val radius = 5.dpToPx(context)
    private var itemWidth = 80.dpToPx(context)
    private var itemPadding = 20.dpToPx(context)
    private val paint = Paint()
    private val filled = Paint()

    @ColorInt
    private var indicatorColor: Int = context.getAttrColor(R.attr.colorPrimary)
    /**
     * Only this color's RGB is used, because its alpha is replaced when the unselected paint is
     * set up.
     */
    private var notSelectedColor: Int = context.getAttrColor(R.attr.colorPrimary)

    /**
     * For example, with 3 pages, an 80px width and 20px padding: (80 + 20) * 3 - 20 = 280px, since
     * there is no gap after the last bar. With 0 pages the result is -20, which is clamped to 0.
     */
    private val desiredWidth
        get() = max(0, ((itemWidth + itemPadding) * pagesCount - itemPadding)
            .toInt())

    init {
        val arr = context.obtainStyledAttributes(attrs, R.styleable.ViewPagerLineIndicator)
        // getDimension returns pixels, so XML values replace the converted dp defaults directly.
        itemWidth = arr.getDimension(R.styleable.ViewPagerLineIndicator_itemWidth, itemWidth)
        itemPadding = arr.getDimension(R.styleable.ViewPagerLineIndicator_itemPadding, itemPadding)
        indicatorColor = arr.getColor(R.styleable.ViewPagerLineIndicator_indicatorColor, indicatorColor)
        notSelectedColor = arr.getColor(R.styleable.ViewPagerLineIndicator_notSelectedColor, notSelectedColor)
        arr.recycle()

        // Alpha 51 out of 255 makes the unselected bars a faint version of their color.
        paint.color = ColorUtils.setAlphaComponent(notSelectedColor, 51)
        paint.style = Paint.Style.FILL_AND_STROKE
        filled.color = indicatorColor
        filled.style = Paint.Style.FILL_AND_STROKE
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        // Under AT_MOST the bars are clipped when the limit is smaller than the content, under
        // EXACTLY the given size wins, and with no limit the full content width is used.
        val measuredWidth = when (widthMode) {
            MeasureSpec.AT_MOST -> min(desiredWidth, widthSize)
            MeasureSpec.EXACTLY -> widthSize
            else -> desiredWidth
        }
        // Height is not derived from content; it follows the parent's spec or the minimum height.
        setMeasuredDimension(measuredWidth, getDefaultSize(suggestedMinimumHeight, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        // Bars start at x = position * (itemWidth + itemPadding) and fill the whole measured
        // height.
        for (position in 0 until pagesCount) {
            canvas?.drawRoundRect(
                position * (itemWidth + itemPadding),
                0f,
                position * (itemWidth + itemPadding) + itemWidth,
                measuredHeight.toFloat(),
                radius,
                radius,
                paint
            )
        }
        // The selected bar uses the same x formula as the tracks and is drawn after them, so it
        // covers the faint bar at that position.
        val selectedX = selectedPosition * itemWidth + (selectedPosition * itemPadding)
        canvas?.drawRoundRect(
            selectedX,
            0f,
            selectedX + itemWidth,
            measuredHeight.toFloat(),
            radius,
            radius,
            filled
        )
    }

    fun attachToViewPager(viewPager: ViewPager2) {
        // The pager must already have an adapter, otherwise this throws.
        val adapter = viewPager.adapter!!
        pagesCount = adapter.itemCount
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                selectedPosition = position
            }
        })
        // Every kind of data change is routed to onChanged, so the count is always reread in full,
        // whatever range was reported.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                pagesCount = adapter.itemCount
            }

            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
                onChanged()
            }

            override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
                onChanged()
            }

            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                onChanged()
            }

            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                onChanged()
            }

            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
                onChanged()
            }
        })
    }

}
