/*
 * Builds the full-statistics screen data by fetching player statistics, teams and seasons from
 * remote data sources and converting them into core entities through one shared mapper.
 * getFullstats picks its mapping path from the runtime shape of the fetched statistics.
 * getFilterData picks where teams come from based on whether a conferences repository was
 * supplied, then combines them with seasons. Each method wraps its work in a supervisorScope with
 * one awaited async, so any exception from a fetch or mapping reaches the caller at await.
 */
package com.jalrelix.statistic.fullstats.data.repository

import com.jalrelix.conferences.core.repository.ConferencesRepository
import com.jalrelix.config.core.repository.ConfigRepository
import com.jalrelix.nbl1.api.data.datasource.cdn.entity.TeamOneData
import com.jalrelix.statistic.comparison.data.datasource.StatisticComparisonApiDataSource
import com.jalrelix.statistic.fullstats.core.entity.FilterEntity
import com.jalrelix.statistic.fullstats.core.entity.FullStatisticPlayerEntity
import com.jalrelix.statistic.fullstats.core.entity.StatisticType
import com.jalrelix.statistic.fullstats.core.repository.FullstatsRepository
import com.jalrelix.statistic.fullstats.data.datasource.FullstatsApiDataSource
import com.jalrelix.statistic.fullstats.data.entity.FullstatsData
import com.jalrelix.statistic.fullstats.data.mapper.FullStatsDataMapper
import com.jalrelix.statistic.players.data.entity.StatisticPlayerOneData
import kotlinx.coroutines.async
import kotlinx.coroutines.supervisorScope

internal class FullstatsRepositoryImpl(
    private val statisticApiDataSource: FullstatsApiDataSource,
    private val comparisonApiDataSource: StatisticComparisonApiDataSource,
    private val statisticMapper: FullStatsDataMapper,
    private val configRepository: ConfigRepository,
    private val conferencesRepository: ConferencesRepository?,
) : FullstatsRepository {

    override suspend fun getFullstats(
        seasonId: String,
        teamId: String?,
        type: String,
        isAvarage: Boolean
    ): List<FullStatisticPlayerEntity> {
        return supervisorScope {
            async {
                val statistics = statisticApiDataSource.getFullstats(
                    seasonId,
                    teamId,
                    type
                )
                // The data source returns either a single statistics object or a list of entries
                if (statistics is StatisticPlayerOneData) {
                    // The non-null assertion turns a null result from mapFullStatsOne into a
                    // NullPointerException that propagates out of await.
                    statisticMapper.mapFullStatsOne(
                        statistics,
                        type
                    )!!
                } else {
                    // Any result that is not a single object is cast to List<FullstatsData>; the
                    // remote config and isAvarage only affect this path.
                    statisticMapper.mapFullStats(
                        statistics as List<FullstatsData>,
                        type,
                        configRepository.getRemoteConfig(),
                        isAvarage
                    )
                }
            }.await()
        }
    }

    override suspend fun getFilterData(selectedSeason: String?): FilterEntity {
        return supervisorScope {
            async {
                // With no conferences repository, teams come straight from remote config and no
                // team request is made.
                val teams = if (conferencesRepository == null) {
                    configRepository.getRemoteConfig().teams
                } else {
                    val selectedDivision = conferencesRepository.getSelectedConference()
                    // The request is still sent when nothing is selected; orEmpty replaces each
                    // missing season, conference or division with an empty string.
                    statisticMapper.mapTeams(
                        comparisonApiDataSource.getTeams(
                            seasonId = selectedSeason.orEmpty(),
                            conference = selectedDivision?.conferenceName.orEmpty(),
                            division = selectedDivision?.divisionType?.name.orEmpty(),
                        ) as List<TeamOneData>
                    )
                }
                // The selected conference is read again here, independently of the team branch;
                // without a conferences repository the competition id passed is null.
                val seasons = statisticApiDataSource.getFiltersSeasons(conferencesRepository?.getSelectedConference()?.competitionId)
                statisticMapper.mapFilters(
                    teams = teams,
                    seasons = seasons,
                )
            }.await()
        }
    }

    override fun getStatisticTypes(): List<StatisticType> {
        // Returns a new mutable list of every enum constant in declaration order, so callers can
        // change it without affecting other callers.
        return StatisticType.values().toMutableList()
    }
}
