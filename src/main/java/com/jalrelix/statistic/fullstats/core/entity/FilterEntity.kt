/*
 * Pairs an optional team list with an optional list of filter seasons.
 */
package com.jalrelix.statistic.fullstats.core.entity

import com.jalrelix.config.core.entity.TeamEntity

data class FilterEntity(
    val teams: List<TeamEntity>?,
    val seasons: List<FilterSeasonEntity>?,
)
