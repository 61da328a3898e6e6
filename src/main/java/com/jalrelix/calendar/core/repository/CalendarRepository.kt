/*
 * Turns a flat list of matches into a season calendar of months and days, and keeps the selected
 * month and day as state flows. mapMatchesToMonths builds the season entity and setupDays seeds
 * the selection from it. The month buttons and getNextMatches then move the selection using
 * whatever data seasonMatchesSceneFlow currently holds. Day keys are UTC start-of-day millis, and
 * the current day is compared against them. Months and days are walked newest first so the nearest
 * match day is found in one pass, then reversed back to ascending order.
 */
package com.jalrelix.calendar.core.repository

import com.jalrelix.calendar.core.entity.CalendarDayEntity
import com.jalrelix.calendar.core.entity.CalendarDayMatchesEntity
import com.jalrelix.calendar.core.entity.CalendarMonthEntity
import com.jalrelix.calendar.core.entity.CalendarMonthMatchesEntity
import com.jalrelix.calendar.core.entity.CalendarSeasonMatchesEntity
import com.jalrelix.match.core.entity.MatchEntity
import com.jalrelix.nbl.core.entity.Scene
import com.jalrelix.nbl.core.extensions.getDataOrNull
import com.jalrelix.nbl.core.extensions.getDefaultCalendar
import com.jalrelix.nbl.core.extensions.getTimeInMillisWithOffset
import com.jalrelix.nbl.core.extensions.getUTCCalendar
import com.jalrelix.nbl.core.extensions.getUTCDateFormatter
import com.jalrelix.nbl.core.extensions.toEndOfDay
import com.jalrelix.nbl.core.extensions.toStartOfDay
import com.jalrelix.nbl.core.utils.createRepositoryScope
import com.jalrelix.profile.core.ProfileRepository

import java.text.DateFormat
import java.util.Calendar
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

abstract class CalendarRepository {
    protected val scope = createRepositoryScope()
    /**
     * Holds the latest getNextMatches job; a new call cancels it so an older lookup cannot
     * overwrite a newer selection.
     */
    private var nextGameJob: Job? = null

    protected abstract val bgDispatcher: CoroutineDispatcher

    protected abstract val profileRepository: ProfileRepository

    /**
     * -1 means no selection yet; setupDays only seeds the indices while either one is still -1.
     */
    val selectedMonthIndexFlow = MutableStateFlow(-1)
    val selectedDayIndexFlow = MutableStateFlow(-1)
    /**
     * Starts as loading; changeMonth and getNextMatches do nothing until it carries data.
     */
    val seasonMatchesSceneFlow = MutableStateFlow<Scene<CalendarSeasonMatchesEntity>>(Scene.Loading(true))

    abstract fun loadMatches(force: Boolean)

    abstract fun pause()

    fun observeIsLoggedIn(): Flow<Boolean> {
        return profileRepository.observeIsLoggedIn()
    }

    fun onPreviousMonthClicked() = changeMonth(-1)

    fun onNextMonthClicked() = changeMonth(1)

    /**
     * Selects the first day after dayInMillis that has matches within the same month. If that
     * month has none, it jumps to the next month's default day. If dayInMillis lies outside every
     * month, or there is no next month, the selection is left unchanged.
     */
    fun getNextMatches(dayInMillis: Long) {
        val seasonMatches = seasonMatchesSceneFlow.value.getDataOrNull() ?: return

        nextGameJob?.cancel()
        nextGameJob = scope.launch {
            withContext(bgDispatcher) {
                val indexes = seasonMatches.monthsMatches
                    .indexOfFirst { dayInMillis in it.month.start until it.month.end }
                    .takeIf { it != -1 }
                    ?.let { monthIndex ->
                        val matches = seasonMatches.monthsMatches[monthIndex]
                        // Days are stored ascending, so indexOfFirst gives the earliest later
                        // match day.
                        val dayIndex = matches.daysMatches
                            .indexOfFirst { it.matches.isNotEmpty() && it.day.dayInMillis > dayInMillis }
                            .takeIf { it != -1 } ?: run {
                            val nextMonth = seasonMatches.monthsMatches.getOrNull(monthIndex + 1)
                            // Sets the flows inside this branch and returns Unit from withContext,
                            // which skips the writes below.
                            return@withContext if (nextMonth != null) {
                                selectedMonthIndexFlow.value = monthIndex + 1
                                selectedDayIndexFlow.value = nextMonth.selectedDayIndex
                            } else {
                                // Do nothing
                            }
                        }
                        monthIndex to dayIndex
                    } ?: return@withContext

                selectedMonthIndexFlow.value = indexes.first
                selectedDayIndexFlow.value = indexes.second
            }
        }
    }

    fun cancel() {
        scope.cancel()
    }

    protected fun setupDays(seasonMatches: CalendarSeasonMatchesEntity) {
        // Both indices are replaced together so a half-set selection is not kept.
        if (selectedMonthIndexFlow.value == -1 || selectedDayIndexFlow.value == -1) {
            selectedMonthIndexFlow.value = seasonMatches.selectedMonthIndex
            selectedDayIndexFlow.value = seasonMatches.selectedMonth?.selectedDayIndex ?: -1
        }
    }

    /**
     * Moves by diff months; a step past either end is ignored, and the day index resets to the new
     * month's default.
     */
    private fun changeMonth(diff: Int) {
        val selectedIndex = selectedMonthIndexFlow.value
        if (selectedIndex == -1) return
        val seasonMatches = seasonMatchesSceneFlow.value.getDataOrNull() ?: return
        seasonMatches.monthsMatches.getOrNull(selectedIndex + diff)?.let {
            selectedMonthIndexFlow.value = seasonMatches.monthsMatches.indexOf(it)
            selectedDayIndexFlow.value = it.selectedDayIndex
        }
    }

    /**
     * Groups matches by UTC day and builds every calendar month between the first and last match
     * day. It then picks a default day for each month and a default month for the season.
     */
    protected fun mapMatchesToMonths(
        matches: List<MatchEntity>,
        dayFormatter: DateFormat = getUTCDateFormatter("EEEE"),
        monthFormatter: DateFormat = getUTCDateFormatter("MMMM yyyy"),
    ): CalendarSeasonMatchesEntity {
        val currentDay = getCurrentDay()

        val calendar = getUTCCalendar()

        // The single calendar is reused, so each key is the UTC start of the match's day.
        val matchesByDay = matches
            .groupBy {
                calendar.timeInMillis = it.date ?: 0L
                calendar.toStartOfDay()
                calendar.timeInMillis
            }

        // Shared across all months: the best match day found so far and the newest-first index of
        // its month.
        var nearestDay = Long.MIN_VALUE
        var nearestMonth = -1
        val months = getMonths(matchesByDay, monthFormatter)
        // Months and days are visited newest first, so monthIndex and dayIndex count from the end.
        // getSelectedMonth and getSelectedDay convert them back with lastIndex minus index.
        return CalendarSeasonMatchesEntity(
            monthsMatches = months
                .asReversed()
                .mapIndexed { monthIndex, month ->
                    calendar.timeInMillis = month.end
                    calendar.toStartOfDay()

                    val startDay = calendar.timeInMillis
                    // endDay is the month's first day, so dayNumber is (day minus first day) / one
                    // day + 1; for example, the third day gives 2 + 1 = 3.
                    val endDay = month.start
                    var hasCurrentDay = false
                    var nearestDayIndex = -1
                    // Walks from the last day of the month down to the first in 24-hour steps,
                    // which lines up with the UTC day keys.
                    val daysMatches = (startDay downTo endDay step TimeUnit.DAYS.toMillis(1))
                        // Pair each day with its matches and track the nearest match day
                        .mapIndexed { dayIndex, dayInMillis ->
                            val dayMatches = matchesByDay[dayInMillis].orEmpty()
                            // nearestDayIndex is set only when this month improves on the best day
                            // so far, so a month visited earlier can also keep an index other than
                            // -1.
                            if (checkDay(dayMatches, currentDay, nearestDay, dayInMillis, Long.MIN_VALUE)) {
                                nearestDay = dayInMillis
                                nearestMonth = monthIndex
                                nearestDayIndex = dayIndex
                            }
                            dayInMillis to dayMatches
                        }
                        // Map items to model entity items
                        .map { (dayInMillis, dayMatches) ->
                            CalendarDayMatchesEntity(
                                day = CalendarDayEntity(
                                    dayInMillis = dayInMillis,
                                    dayNumber = ((dayInMillis - endDay) / TimeUnit.DAYS.toMillis(1) + 1).toInt(),
                                    dayName = dayFormatter.format(dayInMillis),
                                ),
                                hasNextMatches = hasCurrentDay,
                                matches = dayMatches,
                            ).also {
                                // hasNextMatches is read before this update, so a day is flagged
                                // only when a later day in the same month has matches. For
                                // example, with matches only on the 20th, days 1 to 19 are flagged
                                // and the 20th is not.
                                hasCurrentDay = hasCurrentDay || dayMatches.isNotEmpty()
                            }
                        }
                        .reversed()

                    CalendarMonthMatchesEntity(
                        month = month,
                        selectedDayIndex = getSelectedDay(month, daysMatches, currentDay, nearestDayIndex),
                        daysMatches = daysMatches,
                    )
                }
                .reversed(),
            selectedMonthIndex = getSelectedMonth(months, currentDay, nearestMonth),
        )
    }

    /**
     * Local start of today, adjusted by getTimeInMillisWithOffset, used as the reference compared
     * with the UTC day keys.
     */
    private fun getCurrentDay(): Long {
        val calendar = getDefaultCalendar()
        calendar.toStartOfDay()
        return calendar.getTimeInMillisWithOffset()
    }

    /**
     * Decides whether dayInMillis replaces selectedDayInMillis as the nearest match day; absValue
     * marks that nothing is chosen yet. Any day on or after today beats a past one. Days arrive
     * newest first, so with today D and matches on D-1, D+1 and D+2: D+2 is taken first, D+1
     * replaces it, and D-1 is rejected. The result is the earliest upcoming match day or, failing
     * that, the latest past one.
     */
    private fun checkDay(
        dayMatches: List<MatchEntity>,
        currentDayInMillis: Long,
        selectedDayInMillis: Long,
        dayInMillis: Long,
        absValue: Long
    ): Boolean {
        if (dayMatches.isEmpty()) return false
        // Subtract last game day and current day to get date difference
        val currentDelta = currentDayInMillis - selectedDayInMillis
        // Subtract currently checked day and current day to get date difference
        val newDelta = currentDayInMillis - dayInMillis
        return selectedDayInMillis == absValue || if (selectedDayInMillis >= currentDayInMillis) {
            // if currently saved day occurred after current day then should save day with the minimal difference
            // if the difference equals, then the latest should be taken i.e. day2 should be taken if day1 and day2 have equal difference from current day
            // day1 -> 1 -> currentDay -> 2 -> day2
            newDelta <= 0 && newDelta > currentDelta
        } else {
            // if currently saved day occurred before current day then should save day with the minimal difference
            // if the difference equals, then the latest should be taken i.e. day2 should be taken if day1 and day2 have equal difference from current day
            // day1 -> 2 -> currentDay -> 1 -> day2
            newDelta <= 0 || newDelta < currentDelta
        }
    }

    /**
     * With no nearest match in this month, the current month selects today, a past month its last
     * match day or last day, and a future month its first match day or first day. Otherwise the
     * newest-first index is flipped, so 0 in a 30-day month becomes 29.
     */
    private fun getSelectedDay(
        month: CalendarMonthEntity,
        daysMatches: List<CalendarDayMatchesEntity>,
        currentDayInMillis: Long,
        selectedDayIndex: Int,
    ) = if (selectedDayIndex == -1) {
        if (currentDayInMillis in month.start until month.end) {
            daysMatches
                .indexOfFirst { it.day.dayInMillis == currentDayInMillis }
        } else if (currentDayInMillis > month.end) {
            daysMatches
                .indexOfLast { it.matches.isNotEmpty() }
                .changeIfDefault(daysMatches.size - 1)
        } else {
            daysMatches.indexOfFirst { it.matches.isNotEmpty() }
                .changeIfDefault(0)
        }
    } else {
        daysMatches.lastIndex - selectedDayIndex
    }

    /**
     * Flips the newest-first nearest month index. Without one, it picks the last month once today
     * is past the season, otherwise the month holding today, and otherwise the first month.
     */
    private fun getSelectedMonth(
        months: List<CalendarMonthEntity>,
        currentDayInMillis: Long,
        selectedMonthIndex: Int,
    ) = when {
        selectedMonthIndex != -1 -> {
            months.lastIndex - selectedMonthIndex
        }
        months.isEmpty() -> {
            0
        }
        currentDayInMillis > months.last().end -> {
            months.lastIndex
        }
        currentDayInMillis >= months.first().start -> {
            months.indexOfFirst { currentDayInMillis in it.start until it.end }
                .changeIfDefault(0)
        }
        else -> 0
    }

    /**
     * Builds consecutive UTC months from the month of the earliest day key through the month of
     * the latest. With no matches, both bounds are the current time, giving one month.
     */
    private fun getMonths(
        matches: Map<Long, List<MatchEntity>>,
        monthFormatter: DateFormat,
    ): List<CalendarMonthEntity> {
        val firstMonth = matches.keys.minOrNull() ?: System.currentTimeMillis()
        val lastMonth = matches.keys.maxOrNull() ?: System.currentTimeMillis()
        val lastDayInLastMonth = getUTCCalendar()
            .apply {
                timeInMillis = lastMonth
                this[Calendar.DAY_OF_MONTH] = getActualMaximum(Calendar.DAY_OF_MONTH)
                toEndOfDay()
            }.timeInMillis

        val currentMonth = getUTCCalendar()
            .apply {
                timeInMillis = firstMonth
                this[Calendar.DAY_OF_MONTH] = getActualMinimum(Calendar.DAY_OF_MONTH)
                toStartOfDay()
            }

        val months = arrayListOf<CalendarMonthEntity>()
        // Each month runs from its first day's start to its last day's end; the loop stops once
        // the next month starts after the last month's end.
        while (lastDayInLastMonth >= currentMonth.timeInMillis) {
            currentMonth[Calendar.DAY_OF_MONTH] = currentMonth.getActualMinimum(Calendar.DAY_OF_MONTH)
            currentMonth.toStartOfDay()
            val start = currentMonth.timeInMillis
            currentMonth[Calendar.DAY_OF_MONTH] = currentMonth.getActualMaximum(Calendar.DAY_OF_MONTH)
            currentMonth.toEndOfDay()
            val lastDay = currentMonth.timeInMillis

            months.add(
                CalendarMonthEntity(
                    start = start,
                    end = lastDay,
                    name = monthFormatter.format(start)
                )
            )

            // The day is at the month's last day here. Calendar.add clamps it (31 January becomes
            // the end of February), and the reset then moves it back to the 1st.
            currentMonth.add(Calendar.MONTH, 1)
            currentMonth[Calendar.DAY_OF_MONTH] = currentMonth.getActualMinimum(Calendar.DAY_OF_MONTH)
            currentMonth.toStartOfDay()
        }
        return months
    }

    /**
     * Replaces the -1 not-found result of indexOfFirst or indexOfLast with a fallback index.
     */
    private fun Int.changeIfDefault(newValue: Int): Int {
        return if (this == -1) {
            newValue
        } else {
            this
        }
    }
}
