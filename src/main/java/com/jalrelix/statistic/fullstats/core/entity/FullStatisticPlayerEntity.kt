package com.jalrelix.statistic.fullstats.core.entity

/**
 * One player's row: a required id plus optional name, image, team, team id and float value.
 */
data class FullStatisticPlayerEntity(
    val id: String,
    val name: String?,
    val image: String?,
    val team: String?,
    val teamId: String?,
    val value: Float?,
)
