/*
 * One stat row: an Int id, nullable left and right values, and per-side highest flags.
 */
package com.jalrelix.matchcenter.summary.ui.entity

data class StatsComparisonUI(
    val leftStatValue: String?,
    val isLeftStatHighest: Boolean,
    val statId: Int,
    val rightStatValue: String?,
    val isRightStatHighest: Boolean,
)
