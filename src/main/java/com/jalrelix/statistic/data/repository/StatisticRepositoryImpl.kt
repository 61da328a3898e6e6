/*
 * Builds the statistics screen data for one conference competition by fetching its seasons from
 * the API source, mapping them against the remote config, and pairing them with a fixed set of
 * tabs.
 */
package com.jalrelix.statistic.data.repository

import com.jalrelix.config.core.repository.ConfigRepository
import com.jalrelix.statistic.core.entity.StatisticEntity
import com.jalrelix.statistic.core.repository.StatisticRepository
import com.jalrelix.statistic.data.datasource.StatisticApiDataSource
import com.jalrelix.statistic.data.mapper.StatisticDataMapper
import kotlinx.coroutines.supervisorScope

class StatisticRepositoryImpl(
    private val statisticApiDataSource: StatisticApiDataSource,
    private val statisticMapper: StatisticDataMapper,
    private val configRepository: ConfigRepository,
) : StatisticRepository {
    /**
     * No child coroutines are launched here, so any exception from the fetch, the config read or
     * the mapping reaches the caller.
     */
    override suspend fun getSeasons(conferenceCompetitionId: String) = supervisorScope {
        // The API fetch finishes before the remote config is read.
        val seasons = statisticMapper.mapSeasons(
            statisticApiDataSource.getSeasons(conferenceCompetitionId),
            configRepository.getRemoteConfig()
        )
        // The tabs are always players, teams and comparison, in that order.
        StatisticEntity(
            seasons = seasons,
            tabs = listOf(StatisticEntity.Tab.PLAYERS, StatisticEntity.Tab.TEAMS, StatisticEntity.Tab.COMPARISON)
        )
    }
}
