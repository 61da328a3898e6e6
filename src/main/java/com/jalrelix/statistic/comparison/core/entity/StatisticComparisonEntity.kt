/*
 * Holds a two-team statistics comparison: nullable left and right team ids plus a list of
 * per-statistic rows keyed by the nested Type enum.
 */
package com.jalrelix.statistic.comparison.core.entity

import com.jalrelix.matchcenter.summary.nbl.core.entity.StatsComparisonEntity

data class StatisticComparisonEntity(
    val leftTeamId: String?,
    val rightTeamId: String?,
    val stats: List<StatsComparisonEntity<Type>>,
) {
    /**
     * Type argument for each StatsComparisonEntity row, naming which statistic that row compares.
     */
    enum class Type {
        GAMES,
        POINTS,
        REBOUNDS_TOTAL,
        ASSISTS,
        STEALS,
        BLOCKS,
        FIELD_GOALS,
        THREE_POINTERS,
        FREE_THROWS,
        REBOUNDS_OFFENSIVE,
        REBOUNDS_DEFENSIVE,
        TURNOVERS
    }
}
