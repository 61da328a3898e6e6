/*
 * Ties a team to its shots data, one value per team.
 */
package com.jalrelix.matchcenter.summary.nbl.core.entity

import com.jalrelix.match.core.entity.TeamEntity

data class TeamShotsEntity(
    val team: TeamEntity,
    val shots: ShotsEntity
)
