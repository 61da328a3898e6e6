/*
 * Data for a day without games, with an optional next-game callback.
 */
package com.jalrelix.calendar.ui.entity

data class CalendarNoGamesUI(
        val dayInMillis: Long,
        val onNextGameClickListener: ((dayInMillis: Long) -> Unit)?
)
