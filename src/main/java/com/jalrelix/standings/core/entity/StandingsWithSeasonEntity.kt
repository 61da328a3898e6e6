/*
 * Bundles team rows with an optional season label and betting description.
 */
package com.jalrelix.standings.core.entity

data class StandingsWithSeasonEntity(
    val teams: List<StandingsEntity>,
    val season: String?,
    val bettingDescription: String?
)
