/*
 * Binds a season's match calendar to a month header, a horizontal strip of day cells and a
 * refreshable content list, all driven by one setState call. Month arrows are dimmed and made
 * non-clickable when no neighbouring month exists, and the header is hidden while no season data
 * is present. The last applied month and day indices are kept between calls, so the day strip is
 * centered on the selected day only when that selection changes.
 */
package com.jalrelix.calendar.ui.utils

import android.view.View
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager.HORIZONTAL
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.NO_POSITION
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.jalrelix.calendar.core.entity.CalendarSeasonMatchesEntity
import com.jalrelix.calendar.ui.R
import com.jalrelix.compositeadapter.adapter.CompositeAdapter
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.nbl.ui.utils.initRecyclerView
import com.jalrelix.nbl.ui.utils.submitAdapterData

class CalendarMonthUtils(
    private val previousMonth: View,
    private val month: TextView,
    private val nextMonth: View,
    private val contentSwipeRefreshLayout: SwipeRefreshLayout,
    private val daysRecyclerView: RecyclerView,
    private val contentRecyclerView: RecyclerView,
) {
    val contentLayoutManager = LinearLayoutManager(month.context)
    val contentRecyclerAdapter = CompositeAdapter()

    private val dayItemWidth = daysRecyclerView.context.resources.getDimension(R.dimen.calendar_day_width).toInt()
    private val daysLayoutManager = LinearLayoutManager(daysRecyclerView.context, HORIZONTAL, false)
    private val daysRecyclerAdapter = CompositeAdapter()

    /**
     * NO_POSITION means no selection has been applied yet, so the first state carrying a selected
     * day always builds a scroll.
     */
    private var currentSelectedMonthIndex = NO_POSITION
    private var currentSelectedDayIndex = NO_POSITION

    init {
        daysRecyclerView.initRecyclerView(daysRecyclerAdapter, daysLayoutManager)
    }

    fun setState(
        seasonMatches: CalendarSeasonMatchesEntity?,
        contentCells: List<Cell<*>>,
        isContentRefreshing: Boolean,
        daysCells: List<Cell<*>>,
    ) {
        setupMonthSelector(previousMonth, isClickable = seasonMatches?.previousMonth != null)
        month.text = seasonMatches?.selectedMonth?.month?.name
        setupMonthSelector(nextMonth, isClickable = seasonMatches?.nextMonth != null)

        // INVISIBLE rather than GONE keeps the header's layout space while season data is missing.
        previousMonth.visibility = if (seasonMatches == null) INVISIBLE else VISIBLE
        month.visibility = if (seasonMatches == null) INVISIBLE else VISIBLE
        nextMonth.visibility = if (seasonMatches == null) INVISIBLE else VISIBLE

        // The content list's commit callback scrolls it back to the first item with zero offset.
        contentRecyclerView.submitAdapterData(
            contentRecyclerAdapter,
            swipeRefreshLayout = contentSwipeRefreshLayout,
            isRefreshing = isContentRefreshing,
            cells = contentCells,
            commitCallback = { contentLayoutManager.scrollToPositionWithOffset(0, 0) }
        )

        val selectedMonthIndex = seasonMatches?.selectedMonthIndex ?: NO_POSITION
        val selectedDayIndex = seasonMatches?.selectedMonth?.selectedDayIndex ?: NO_POSITION
        // No scroll is built when no day is selected or when month and day both match the previous
        // call; for example, previous month 2 day 5 and new month 2 day 5 gives null, while new
        // month 3 day 5 builds the Runnable.
        val action = if (
            selectedDayIndex == NO_POSITION ||
            (currentSelectedMonthIndex == selectedMonthIndex && currentSelectedDayIndex == selectedDayIndex)
        ) null else Runnable { daysRecyclerView.scrollToPosition(daysLayoutManager, dayItemWidth, selectedDayIndex) }
        currentSelectedMonthIndex = selectedMonthIndex
        currentSelectedDayIndex = selectedDayIndex
        daysRecyclerView.submitAdapterData(daysRecyclerAdapter, cells = daysCells, commitCallback = action)
    }

    private fun RecyclerView.scrollToPosition(
        layoutManager: LinearLayoutManager,
        itemWidth: Int,
        position: Int
    ) {
        // With zero width the centering offset cannot be computed, so the scroll is re-posted to
        // the view's queue and retried until the view has a width.
        if (width == 0) { //Edge-case if first recycler view is not rendered yet by android
            post { scrollToPosition(layoutManager, itemWidth, position) }
        } else {
            layoutManager.scrollToPosition(position)
            // The offset centers the item: a 1080 px wide list with 120 px items gives 540 - 60 =
            // 480 px from the start edge.
            layoutManager.scrollToPositionWithOffset(position, layoutManager.width / 2 - itemWidth / 2)
        }
    }

    private fun setupMonthSelector(selector: View, isClickable: Boolean) {
        selector.isClickable = isClickable
        // Alpha reads back the flag just set, so disabled arrows show at 30 percent opacity.
        selector.alpha = if (selector.isClickable) 1f else 0.3f
    }
}
