/*
 * Chart points, held both as one flat list and grouped by period.
 */
package com.jalrelix.matchcenter.playbyplay.ui.entity

data class PlayByPlayChartUI(
    val maxDiff: Int,
    val itemsCount: Int,
    val periods: List<List<PlayByPlayChartItemUI>>,
    val items: List<PlayByPlayChartItemUI>
)
