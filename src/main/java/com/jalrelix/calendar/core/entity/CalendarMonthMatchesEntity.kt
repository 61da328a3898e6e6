/*
 * Groups a CalendarMonthEntity with a list of per-day match entries and an integer
 * selectedDayIndex.
 */
package com.jalrelix.calendar.core.entity

data class CalendarMonthMatchesEntity(
    val month: CalendarMonthEntity,
    val selectedDayIndex: Int,
    val daysMatches: List<CalendarDayMatchesEntity>
)
