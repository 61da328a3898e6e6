/*
 * Loads a season's team statistics from the API data source and maps them into core entities,
 * choosing one of two mapper paths by the runtime type of the first returned element. For
 * StatisticTeamsData it first fetches the season's team order and reads the remote config, then
 * maps all three together. Any other list is mapped alone. Null results from either mapper call
 * are dropped before the list is returned.
 */
package com.jalrelix.statistic.teams.data.repository

import com.jalrelix.config.core.repository.ConfigRepository
import com.jalrelix.nbl1.api.data.datasource.cdn.entity.StatisticTeamsOneData
import com.jalrelix.statistic.teams.core.entity.StatisticTeamEntity
import com.jalrelix.statistic.teams.core.repository.StatisticTeamsRepository
import com.jalrelix.statistic.teams.data.datasource.StatisticTeamsApiDataSource
import com.jalrelix.statistic.teams.data.entity.StatisticTeamsData
import com.jalrelix.statistic.teams.data.mapper.StatisticTeamsDataMapper
import kotlinx.coroutines.async
import kotlinx.coroutines.supervisorScope

internal class StatisticTeamsRepositoryImpl(
    private val statisticApiDataSource: StatisticTeamsApiDataSource,
    private val statisticMapper: StatisticTeamsDataMapper,
    private val configRepository: ConfigRepository
): StatisticTeamsRepository {

    /**
     * The casts below are unchecked because only the first element's type is tested, not the whole
     * list.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun getStatsTeams(seasonId: String): List<StatisticTeamEntity> = supervisorScope {
        val statisticTeams = async {
            val statsTeamsData = statisticApiDataSource.getStatsTeams(seasonId)
            // StatisticTeamsData needs the separate team order; other data is mapped on its own
            if (statsTeamsData.firstOrNull() is StatisticTeamsData) {
                val orderSsTeamsData = statisticApiDataSource.getStatsTeamsOrder(seasonId)
                statisticMapper.mapStatisticTeams(orderSsTeamsData, statsTeamsData as List<StatisticTeamsData>, configRepository.getRemoteConfig()).filterNotNull()
            } else{
                statisticMapper.mapStatisticTeams(statsTeamsData as List<StatisticTeamsOneData>).filterNotNull()
            }
        }
        statisticTeams.await()
    }

}
