package com.jalrelix.statistic.fullstats.core.entity

/**
 * Holds a nullable competition string and season name for one season.
 */
data class FilterSeasonEntity(
    val competition: String?,
    val seasonName: String?,
)
