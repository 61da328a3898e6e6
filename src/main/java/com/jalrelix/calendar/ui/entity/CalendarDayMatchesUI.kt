/*
 * Display state for one calendar day: its position, match and selection flags, and the cells shown
 * under it.
 */
package com.jalrelix.calendar.ui.entity

import com.jalrelix.calendar.core.entity.CalendarDayEntity
import com.jalrelix.compositeadapter.cell.Cell

data class CalendarDayMatchesUI(
        val index: Int,
        val day: CalendarDayEntity,
        val hasMatches: Boolean,
        val isSelected: Boolean,
        val cells: List<Cell<*>>
)
