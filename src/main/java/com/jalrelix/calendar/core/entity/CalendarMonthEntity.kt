/*
 * Immutable month value with start and end as Long values plus a name.
 */
package com.jalrelix.calendar.core.entity

data class CalendarMonthEntity(
    val start: Long,
    val end: Long,
    val name: String
)
