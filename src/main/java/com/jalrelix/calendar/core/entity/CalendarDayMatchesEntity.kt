/*
 * Value that pairs one CalendarDayEntity with its list of MatchEntity items and a hasNextMatches
 * flag.
 */
package com.jalrelix.calendar.core.entity

import com.jalrelix.match.core.entity.MatchEntity

data class CalendarDayMatchesEntity(
    val day: CalendarDayEntity,
    val hasNextMatches: Boolean,
    val matches: List<MatchEntity>
)
