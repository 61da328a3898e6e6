/*
 * Pairs a player's headline current-season numbers with a season-by-season stats breakdown.
 */
package com.jalrelix.core.entity

import com.jalrelix.teams.core.entity.TeamRoasterFullStatsEntity
import com.jalrelix.teams.core.entity.TeamRoasterStatsEntity

class NblOneTeamPlayerStatsEntity(
    val currentStats: TeamRoasterStatsEntity,
    val allStats: TeamRoasterFullStatsEntity,
)
