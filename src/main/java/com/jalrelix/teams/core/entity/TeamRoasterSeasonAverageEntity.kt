/*
 * Holds season average figures as an immutable data class compared by value. Games, minutes and
 * pointsDiff are nullable strings and the other stats are nullable doubles, so any figure may be
 * absent.
 */
package com.jalrelix.teams.core.entity

data class TeamRoasterSeasonAverageEntity(
    val games: String?,
    val minutes: String?,
    val points: Double?,
    val rebounds: Double?,
    val assists: Double?,
    val steals: Double?,
    val blocks: Double?,
    val fieldsGoals: Double?,
    val twoPointers: Double?,
    val threePointers: Double?,
    val freeThrows: Double?,
    val reboundsOffensive: Double?,
    val reboundsDefensive: Double?,
    val turnovers: Double?,
    val pointsDiff: String?,
)
