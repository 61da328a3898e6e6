/*
 * Suspending remote lookups keyed by season id; both results come back untyped, as Any.
 */
package com.jalrelix.statistic.players.data.datasource

interface StatisticPlayersApiDataSource {
    suspend fun getStatsPlayers(seasonId: String): Any
    suspend fun getTeamsForPlayersStats(seasonId: String, conference: String, division: String): List<Any>
}
