/*
 * Bundles the scoreboard with team stat comparison and shot stats, none of them nullable.
 */
package com.jalrelix.matchcenter.summary.nbl.core.entity

data class MatchScoresWithStatsEntity(
    val matchScores: MatchScoresEntity,
    val teamsStatsComparison: TeamsStatsComparisonEntity,
    val teamsShotsStats: TeamsShotsStatsEntity,
)
