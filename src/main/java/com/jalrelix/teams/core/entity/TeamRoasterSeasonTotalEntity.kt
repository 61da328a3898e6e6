/*
 * Holds a roster's season totals, with one nullable string per statistic, so any value may be
 * missing and none is parsed into a number.
 */
package com.jalrelix.teams.core.entity

/**
 * Made and attempted counts are separate fields, and no percentages are stored.
 */
data class TeamRoasterSeasonTotalEntity(
    val games: String?,
    val minutes: String?,
    val points: String?,
    val rebounds: String?,
    val assists: String?,
    val steals: String?,
    val blocks: String?,
    val fieldsGoals: String?,
    val fieldsGoalsAttempt: String?,
    val twoPointers: String?,
    val twoPointersAttempt: String?,
    val threePointers: String?,
    val threePointersAttempt: String?,
    val freeThrows: String?,
    val freeThrowsAttempt: String?,
    val reboundsOffensive: String?,
    val reboundsDefensive: String?,
    val turnovers: String?,
    val pointsDiff: String?
)
