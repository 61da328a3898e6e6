/*
 * Holds one player's identity, image, team data and per-category statistic averages; every field
 * is nullable, and the team logo defaults to null.
 */
package com.jalrelix.statistic.players.core.entity

data class PlayerEntity(
    val id: String?,
    val name: String?,
    val image: String?,
    val sAssistsAverage: Float?,
    val sBlocksAverage: Float?,
    val sPointsAverage: Float?,
    val sReboundsTotalAverage: Float?,
    val sStealsAverage: Float?,
    val sThreePointersMadeAverage: Float?,
    val teamId: String?,
    val teamName: String?,
    val teamLogo: String? = null
)
