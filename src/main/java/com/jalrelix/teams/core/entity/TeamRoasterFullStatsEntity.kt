/*
 * Groups a list of per-season statistics entries into one object.
 */
package com.jalrelix.teams.core.entity

data class TeamRoasterFullStatsEntity(
    val seasonsStats: List<TeamRoasterSeasonStatsEntity>,
)
