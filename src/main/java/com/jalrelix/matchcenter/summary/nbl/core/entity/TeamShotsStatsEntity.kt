/*
 * Ties a team to its computed shots statistics, one per team.
 */
package com.jalrelix.matchcenter.summary.nbl.core.entity

import com.jalrelix.match.core.entity.TeamEntity

data class TeamShotsStatsEntity(
    val team: TeamEntity,
    val shotsStats: ShotsStatsEntity
)
