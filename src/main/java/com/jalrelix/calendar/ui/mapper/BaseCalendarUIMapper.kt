/*
 * Turns season calendar data into the day cells of a calendar list. mapState merges a caller's
 * selected month and day into the scene's data, or recovers the day from the data, then hands both
 * to a delegate chosen by the subclass. mapDataToCells builds one CalendarDayMatchesCell per day
 * of the selected month, each holding a single no-matches cell or one MatchCell per match. Spacing
 * decorations are built once in init and shared by every cell.
 */
package com.jalrelix.calendar.ui.mapper

import android.app.Application
import com.galvimex.kotlin.extensions.dpToPx
import com.jalrelix.calendar.core.entity.CalendarSeasonMatchesEntity
import com.jalrelix.calendar.ui.R
import com.jalrelix.calendar.ui.cell.CalendarDayMatchesCell
import com.jalrelix.calendar.ui.cell.CalendarNoMatchesCell
import com.jalrelix.calendar.ui.entity.CalendarDayMatchesUI
import com.jalrelix.calendar.ui.entity.CalendarNoGamesUI
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.cell.ClickItem
import com.jalrelix.compositeadapter.decoration.ItemDecoration
import com.jalrelix.compositeadapter.decoration.SpaceItemDecoration
import com.jalrelix.match.ui.cell.MatchCell
import com.jalrelix.match.ui.mapper.MatchUIMapper
import com.jalrelix.match.ui.utils.MatchClicksHandler
import com.jalrelix.nbl.core.entity.Scene
import com.jalrelix.nbl.core.extensions.getDataOrNull

abstract class BaseCalendarUIMapper(
        val app: Application,
        private val matchUIMapper: MatchUIMapper,
        private val showNblPlus: Boolean = false
) {
    private val noGamesDecoration: ItemDecoration<Cell<*>>
    private val matchDecoration: ItemDecoration<Cell<*>>
    private val lastMatchDecoration: ItemDecoration<Cell<*>>

    /**
     * The last-match decoration copies bottom, start and end from the match decoration and leaves
     * its other side at the constructor default; the cast is needed because the field is typed as
     * ItemDecoration.
     */
    init {
        // Offsets are pixel values of 15 and 20 dp, so the no-games cell gets 45 dp (three times
        // the top offset) on one side and 10 dp at start and end.
        val defMatchesTopOffset = app.dpToPx(15F).toInt()
        val defMatchesOffset = app.dpToPx(20F).toInt()
        // Match decorations subtract cellPadding so that decoration plus a padding of that size
        // adds up to the 15 and 20 dp offsets.
        val cellPadding = app.dpToPx(MatchCell.CELL_PADDING).toInt()
        //Decorations for NoGame cell
        noGamesDecoration = SpaceItemDecoration(
                defMatchesTopOffset * 3,
                start = defMatchesOffset / 2,
                end = defMatchesOffset / 2
        )
        //Decorations for Match cell
        matchDecoration = SpaceItemDecoration(
                defMatchesTopOffset - cellPadding,
                defMatchesTopOffset - cellPadding,
                defMatchesOffset - cellPadding,
                defMatchesOffset - cellPadding
        )
        //Decorations for last Match cell
        lastMatchDecoration = SpaceItemDecoration(
                bottom = (matchDecoration as SpaceItemDecoration<*>).bottom,
                start = matchDecoration.start,
                end = matchDecoration.end
        )
    }

    /**
     * An index of -1 means the caller has no selection; the caller's indices replace the data's
     * stored selection only when both are set.
     */
    protected fun <T> mapState(
            newScene: Scene<CalendarSeasonMatchesEntity>,
            selectedMonthIndex: Int,
            selectedDayIndex: Int,
            delegate: (data: CalendarSeasonMatchesEntity?, selectedDayIndex: Int) -> T
    ): T {
        var data = newScene.getDataOrNull()
        var selectedDayIndexTmp = selectedDayIndex

        when {
            // When the scene holds no data, the delegate gets null and the caller's day index
            // unchanged.
            data == null -> Unit
            // Example: month 2 and day 5 give data with selectedMonthIndex 2 and a third month
            // whose selectedDayIndex is 5, other months unchanged.
            selectedMonthIndex != -1 && selectedDayIndex != -1 -> {
                data = data.copy(
                        selectedMonthIndex = selectedMonthIndex,
                        monthsMatches = data.monthsMatches.mapIndexed { index, monthMatches ->
                            if (index == selectedMonthIndex)
                                monthMatches.copy(selectedDayIndex = selectedDayIndex)
                            else
                                monthMatches
                        }
                )
            }
            //If we get new data - just use it
            else -> {
                //Try to restore selected day after updates (recalculating of nextGame logic for active day changing)
                selectedDayIndexTmp = data.selectedMonth?.selectedDayIndex ?: selectedDayIndexTmp
            }
        }
        return delegate.invoke(data, selectedDayIndexTmp)
    }

    protected fun mapDataToCells(
            data: CalendarSeasonMatchesEntity?,
            isLoggedIn: Boolean,
            matchClicksHandler: MatchClicksHandler,
            onNextGameClickListener: (Long) -> Unit,
            onDayMatchesClickListener: (ClickItem<CalendarDayMatchesUI>) -> Unit
    ): List<CalendarDayMatchesCell> {
        // Yields an empty list when data is null or selectedMonthIndex lies outside monthsMatches.
        val selectedMonth = data?.monthsMatches?.getOrNull(data.selectedMonthIndex)
        val selectedDayIndex = selectedMonth?.selectedDayIndex
        return (selectedMonth?.daysMatches ?: emptyList()).mapIndexed { index, day ->
            val matches = day.matches
            val calendarDay = day.day
            val hasMatches = matches.isNotEmpty()
            // Only the day at the month's stored selectedDayIndex is selected; a null index
            // selects nothing.
            val isSelected = selectedDayIndex != null && index == selectedDayIndex
            // With three matches, indexes 0 and 1 get matchDecoration and index 2 gets
            // lastMatchDecoration; a single match keeps matchDecoration.
            val cells = if (matches.isEmpty()) {
                // The next-game listener is passed only when the day reports later matches;
                // otherwise the cell gets null.
                listOf(CalendarNoMatchesCell(data = CalendarNoGamesUI(day.day.dayInMillis,
                        if (day.hasNextMatches) onNextGameClickListener else null),
                        decoration = noGamesDecoration))
            } else matches.mapIndexed { i, match ->
                //The last match card of the day (unless it is also the first) gets the last-match decoration
                MatchCell(matchUIMapper.mapMatch(
                        match = match,
                        showBoxScoresAndHighlights = true,
                        isLoggedIn = isLoggedIn,
                        matchClicksHandler = matchClicksHandler,
                        showNblPlus = showNblPlus
                ), decoration = if (i == 0 || matches.size - 1 != i) matchDecoration else lastMatchDecoration, onClickListener = matchClicksHandler.onMatchClickListener)
            }
            CalendarDayMatchesCell(
                    data = CalendarDayMatchesUI(index, calendarDay, hasMatches, isSelected, cells),
                    onClickListener = onDayMatchesClickListener
            )
        }
    }

    /**
     * Read from the application's string resources on every access, not cached.
     */
    val screenView: String get() = app.getString(R.string.analytics_screen_view)
}
