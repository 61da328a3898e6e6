/*
 * Pairs both teams' player stats for a match; either side may be null.
 */
package com.jalrelix.matchcenter.boxscore.core.entity

data class TeamsPlayersMatchStatsEntity(
    val first: TeamPlayersMatchStatsEntity?,
    val second: TeamPlayersMatchStatsEntity?
)
