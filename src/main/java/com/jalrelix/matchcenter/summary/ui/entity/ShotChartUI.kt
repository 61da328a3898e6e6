/*
 * Holds shot chart display state: two nullable team shot summaries, periods, selected period types
 * as a set, court cells, flags and a period-selection callback.
 */
package com.jalrelix.matchcenter.summary.ui.entity

import com.jalrelix.matchcenter.summary.ui.cell.ShotsCourtCell

data class ShotChartUI(
    val firstShotsStats: ShotsStatUI?,
    val secondShotsStats: ShotsStatUI?,
    val periods: List<ShotChartPeriodUI>,
    val selectedPeriods: Set<ShotChartPeriodUI.Type>,
    val courts: List<ShotsCourtCell>,
    val hasCourts: Boolean,
    val hasStats: Boolean,
    val hasOvertime: Boolean,
    val onPeriodSelected: (ShotChartPeriodUI.Type) -> Unit,
)
