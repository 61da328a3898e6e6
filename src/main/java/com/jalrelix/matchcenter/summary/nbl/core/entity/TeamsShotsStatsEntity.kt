/*
 * Holds both teams' shot stats; either side may be absent, hence nullable.
 */
package com.jalrelix.matchcenter.summary.nbl.core.entity

data class TeamsShotsStatsEntity(
    val first: TeamShotsStatsEntity?,
    val second: TeamShotsStatsEntity?
)
