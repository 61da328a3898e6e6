/*
 * Defines the domain-level source of team lists and two-team comparisons; both calls suspend, so
 * they must run inside a coroutine.
 */
package com.jalrelix.statistic.comparison.core.repository

import com.jalrelix.statistic.comparison.core.entity.ComparisonTeamEntity
import com.jalrelix.statistic.comparison.core.entity.StatisticComparisonEntity

interface StatisticComparisonRepository {
    suspend fun getTeams(
        seasonId: String,
        conference: String,
        division: String
    ): List<ComparisonTeamEntity>

    /**
     * All three ids are non-null here, while the returned entity's team ids are nullable.
     */
    suspend fun getComparison(
        seasonId: String,
        team1Id: String,
        team2Id: String,
    ): StatisticComparisonEntity
}
