/*
 * Immutable holder of two nullable strings plus a required, non-null isSelected flag.
 */
package com.jalrelix.statistic.fullstats.ui.entity

data class SeasonUI(
    val competitonId: String?,
    val seasonName: String?,
    val isSelected: Boolean
)
