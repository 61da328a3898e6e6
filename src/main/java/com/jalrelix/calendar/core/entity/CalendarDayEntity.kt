/*
 * Immutable value for one calendar day, holding a millisecond value, a day number and a name.
 */
package com.jalrelix.calendar.core.entity

data class CalendarDayEntity(
    val dayInMillis: Long,
    val dayNumber: Int,
    val dayName: String
)
