/*
 * Declares suspending remote fetches for one season: untyped team statistics and the team order
 * list.
 */
package com.jalrelix.statistic.teams.data.datasource

import com.jalrelix.statistic.teams.data.entity.StatisticTeamsOrderData

interface StatisticTeamsApiDataSource {
    suspend fun getStatsTeams(seasonId: String): List<Any>

    suspend fun getStatsTeamsOrder(seasonId: String): List<StatisticTeamsOrderData>
}
