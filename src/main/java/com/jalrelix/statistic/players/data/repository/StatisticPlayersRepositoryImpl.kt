/*
 * Loads a season's player statistics and maps them into entities, choosing the path by the type of
 * the data source response. A StatisticPlayerOneData response is mapped together with a team list
 * fetched for the selected conference; any other response is mapped with the remote config.
 */
package com.jalrelix.statistic.players.data.repository

import com.google.gson.internal.LinkedTreeMap
import com.jalrelix.conferences.core.repository.ConferencesRepository
import com.jalrelix.config.core.repository.ConfigRepository
import com.jalrelix.nbl1.api.data.datasource.cdn.entity.TeamOneData
import com.jalrelix.statistic.players.core.entity.StatisticPlayersEntity
import com.jalrelix.statistic.players.core.repository.StatisticPlayersRepository
import com.jalrelix.statistic.players.data.datasource.StatisticPlayersApiDataSource
import com.jalrelix.statistic.players.data.entity.NblStatisticPlayerData
import com.jalrelix.statistic.players.data.entity.StatisticPlayerOneData
import com.jalrelix.statistic.players.data.mapper.StatisticPlayersDataMapper
import kotlinx.coroutines.async
import kotlinx.coroutines.supervisorScope

internal class StatisticPlayersRepositoryImpl(
    private val statisticApiDataSource: StatisticPlayersApiDataSource,
    private val statisticMapper: StatisticPlayersDataMapper,
    private val configRepository: ConfigRepository,
    private val conferencesRepository: ConferencesRepository?,
) : StatisticPlayersRepository {

    /**
     * The work runs in a single async child of supervisorScope and is awaited at once, so any
     * failure in fetching or mapping is rethrown to the caller by await.
     */
    override suspend fun getStatisticPlayers(season: String): List<StatisticPlayersEntity> = supervisorScope {
        async {
            val data = statisticApiDataSource.getStatsPlayers(season)
            if (data is StatisticPlayerOneData) {
                // With no conferences repository, conferences is null and the team request gets
                // empty conference and division strings.
                val conferences = conferencesRepository?.getSelectedConference()
                val teams = statisticApiDataSource.getTeamsForPlayersStats(
                    season,
                    conferences?.conferenceName.orEmpty(),
                    conferences?.divisionType?.name.orEmpty()
                )
                statisticMapper.mapStatisticPlayersOne(data, teams as List<TeamOneData>)
            } else {
                // Any non-StatisticPlayerOneData response is cast to a string-keyed LinkedTreeMap,
                // and null results from the mapper are dropped.
                statisticMapper.mapStatisticPlayers(
                    data as LinkedTreeMap<String, NblStatisticPlayerData>,
                    configRepository.getRemoteConfig()
                ).filterNotNull()
            }
        }.await()
    }
}
