/*
 * Bundles a match's scores with stats, its leader entries and per-team shot lists.
 */
package com.jalrelix.matchcenter.summary.nbl.core.entity

data class MatchSummaryEntity(
    val matchScoresWithStatsEntity: MatchScoresWithStatsEntity,
    val leaders: List<LeadersEntity>,
    val matchTeamsShots: List<TeamShotsEntity>,
)
