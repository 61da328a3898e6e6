/*
 * Four roster figures as non-null doubles; it is a plain class, so equality is by reference.
 */
package com.jalrelix.teams.core.entity

class TeamRoasterStatsEntity(
    val points: Double,
    val assist: Double,
    val rebounds: Double,
    val fieldGoalPercentage: Double,
)
