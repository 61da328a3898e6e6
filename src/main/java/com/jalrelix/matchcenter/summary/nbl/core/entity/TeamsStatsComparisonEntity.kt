/*
 * Compares two optionally known teams across a list of stats keyed by the nested enum.
 */
package com.jalrelix.matchcenter.summary.nbl.core.entity

import com.jalrelix.match.core.entity.TeamEntity

data class TeamsStatsComparisonEntity(
    val leftTeam: TeamEntity?,
    val rightTeam: TeamEntity?,
    val stats: List<StatsComparisonEntity<Type>>
) {
    /**
     * Keys each comparison row; the list may hold any subset or order of these.
     */
    enum class Type {
        FIELD_GOALS,
        THREE_POINTERS,
        FREE_THROWS,
        ASSISTS,
        REBOUNDS_TOTAL,
        REBOUNDS_OFFENSIVE,
        REBOUNDS_DEFENSIVE,
        STEALS,
        BLOCKS,
        TURNOVERS,
        POINTS_FROM_TURNOVERS,
        FOULS_TOTAL,
        BENCH_POINTS
    }
}
