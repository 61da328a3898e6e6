/*
 * Mixes nullable text fields with non-null numbers: scoredFor and played are Int, and ppg is
 * Double.
 */
package com.jalrelix.teams.core.entity

data class TeamStatsEntity(
    val teamName: String?,
    val position: String?,
    val won: String?,
    val lost: String?,
    val scoredFor: Int,
    val played: Int,
    val sportsBet: String?,
    val ppg: Double
)
