/*
 * Declares the raw API calls behind the repository's two queries, returning untyped Any results
 * that callers must cast or map.
 */
package com.jalrelix.statistic.comparison.data.datasource

interface StatisticComparisonApiDataSource {
    suspend fun getTeams(
        seasonId: String,
        conference: String,
        division: String
    ): List<Any>

    suspend fun getComparison(
        seasonId: String,
        team1Id: String,
        team2Id: String
    ): Any
}
