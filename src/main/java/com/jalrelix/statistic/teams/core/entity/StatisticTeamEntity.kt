/*
 * Holds one team's statistics as an immutable value: identity fields, a games count, then groups
 * of averages, shooting percentages and totals, each named with an s prefix.
 */
package com.jalrelix.statistic.teams.core.entity

/**
 * Every field is nullable and has no default, so each caller must pass all values, null included;
 * as a data class it compares, hashes and copies by all these fields together.
 */
data class StatisticTeamEntity(
    val teamId: String?,
    val teamName: String?,
    val teamLogo: String?,
    val sGames: Int?,

    val sPointsAverage: Float?,
    val sReboundsTotalAverage: Float?,
    val sAssistsAverage: Float?,
    val sStealsAverage: Float?,
    val sBlocksAverage: Float?,

    val sFieldGoalsPercentage: Float?,
    val sThreePointersPercentage: Float?,
    val sFreeThrowsPercentage: Float?,

    val sReboundsOffensiveAverage: Float?,
    val sReboundsDefensiveAverage: Float?,
    val sTurnoversAverage: Float?,
    val sFoulsPersonalAverage: Float?,

    val sPoints: Float?,
    val sReboundsTotal: Float?,
    val sAssists: Float?,
    val sSteals: Float?,
    val sBlocks: Float?,

    val sFieldGoalsMade: Float?,
    val sFieldGoalsAttempted: Float?,
    val sThreePointersMade: Float?,
    val sThreePointersAttempted: Float?,
    val sFreeThrowsMade: Float?,
    val sFreeThrowsAttempted: Float?,

    val sReboundsOffensive: Float?,
    val sReboundsDefensive: Float?,
    val sTurnovers: Float?,
    val sFoulsPersonal: Float?,
)
