/*
 * One chart point: an action number, which may be null, and its value.
 */
package com.jalrelix.matchcenter.playbyplay.ui.entity

data class PlayByPlayChartItemUI(
    val actionNumber: Long?,
    val value: Int
)
