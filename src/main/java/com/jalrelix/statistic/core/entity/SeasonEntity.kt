/*
 * Describes one season: its competition, an optional name, its year, and whether it is current.
 */
package com.jalrelix.statistic.core.entity

data class SeasonEntity(
    val competition: String,
    val seasonName: String?,
    val isCurrentSeason: Boolean,
    val year: Int,
)
