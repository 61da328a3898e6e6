/*
 * Immutable holder of three required strings and an isSelected flag, all non-null.
 */
package com.jalrelix.statistic.fullstats.ui.entity

data class StatisticTypeUi(
    val name: String,
    val title: String,
    val codeName: String,
    val isSelected: Boolean,
)
