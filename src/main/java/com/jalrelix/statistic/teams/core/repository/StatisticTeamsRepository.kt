/*
 * Declares a suspending fetch of one season's team statistics as domain entities.
 */
package com.jalrelix.statistic.teams.core.repository

import com.jalrelix.statistic.teams.core.entity.StatisticTeamEntity

interface StatisticTeamsRepository {
    suspend fun getStatsTeams(seasonId: String): List<StatisticTeamEntity>
}
