/*
 * Holds one team's players' match stats, split into a starters list and a bench list.
 */
package com.jalrelix.matchcenter.boxscore.core.entity

import com.jalrelix.match.core.entity.TeamEntity

data class TeamPlayersMatchStatsEntity(
    val team: TeamEntity,
    val starters: List<PlayerMatchStatsEntity>,
    val bench: List<PlayerMatchStatsEntity>
)
