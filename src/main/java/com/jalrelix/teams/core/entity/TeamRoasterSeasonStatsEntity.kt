/*
 * Groups a season's year and team name with its required total and average figures.
 */
package com.jalrelix.teams.core.entity

data class TeamRoasterSeasonStatsEntity(
    val year: String?,
    val teamName: String?,
    val total: TeamRoasterSeasonTotalEntity,
    val average: TeamRoasterSeasonAverageEntity
)
