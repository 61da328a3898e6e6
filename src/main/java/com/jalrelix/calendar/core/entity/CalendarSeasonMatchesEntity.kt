package com.jalrelix.calendar.core.entity

data class CalendarSeasonMatchesEntity(
    val selectedMonthIndex: Int,
    val monthsMatches: List<CalendarMonthMatchesEntity>
) {
    val previousMonth: CalendarMonthMatchesEntity?
        get() = getMonthMatches(-1)

    val selectedMonth: CalendarMonthMatchesEntity?
        get() = getMonthMatches(0)

    val nextMonth: CalendarMonthMatchesEntity?
        get() = getMonthMatches(1)

    /**
     * Returns null whenever selectedMonthIndex plus diff falls outside monthsMatches; for example,
     * index 0 with diff -1 gives -1, so previousMonth is null.
     */
    private fun getMonthMatches(diff: Int): CalendarMonthMatchesEntity? =
        monthsMatches.getOrNull(selectedMonthIndex + diff)
}
