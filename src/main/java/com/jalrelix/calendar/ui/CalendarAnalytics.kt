package com.jalrelix.calendar.ui

interface CalendarAnalytics {

    /**
     * Отправка статистики на этап открытия экрана с календарем игр (просмотр экрана)
     */
    fun onCalendarOpened(
        screenView: String,
        competitionId: String? = null,
        conference: String? = null
    )
}
