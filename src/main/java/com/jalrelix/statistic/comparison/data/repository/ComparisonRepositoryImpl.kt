/*
 * Serves team lists and head-to-head comparisons by calling the comparison data source, then
 * picking a mapper from the runtime shape of what it returns, since the source can hand back two
 * different data formats. Each method fetches first, branches on the result's type, and then
 * passes the cast result to the matching mapper method. No state is kept between calls.
 */
package com.jalrelix.statistic.comparison.data.repository

import com.google.gson.internal.LinkedTreeMap
import com.jalrelix.match.nbl.data.entity.TeamData
import com.jalrelix.nbl1.api.data.datasource.cdn.entity.StatisticTeamsOneData
import com.jalrelix.nbl1.api.data.datasource.cdn.entity.TeamOneData
import com.jalrelix.statistic.comparison.core.entity.ComparisonTeamEntity
import com.jalrelix.statistic.comparison.core.entity.StatisticComparisonEntity
import com.jalrelix.statistic.comparison.core.repository.StatisticComparisonRepository
import com.jalrelix.statistic.comparison.data.datasource.StatisticComparisonApiDataSource
import com.jalrelix.statistic.comparison.data.entity.NblComparisonTeamsData
import com.jalrelix.statistic.comparison.data.mapper.StatisticComparisonDataMapper

internal class ComparisonRepositoryImpl(
    private val statisticApiDataSource: StatisticComparisonApiDataSource,
    private val statisticMapper: StatisticComparisonDataMapper,
) : StatisticComparisonRepository {
    override suspend fun getTeams(
        seasonId: String,
        conference: String,
        division: String,
    ): List<ComparisonTeamEntity> {
        val result = statisticApiDataSource.getTeams(
            seasonId = seasonId,
            conference = conference,
            division = division,
        )

        // Only the first element is checked, so every element is treated as the same type; an
        // empty result is not TeamData and goes to mapTeamsOne.
        return if (result.firstOrNull() is TeamData) {
            statisticMapper.mapTeams(result as List<TeamData>)
        } else {
            statisticMapper.mapTeamsOne(result as List<TeamOneData>)
        }
    }

    override suspend fun getComparison(
        seasonId: String,
        team1Id: String,
        team2Id: String
    ): StatisticComparisonEntity {
        val result = statisticApiDataSource.getComparison(
            seasonId = seasonId,
            team1Id = team1Id,
            team2Id = team2Id
        )

        // A Gson LinkedTreeMap is read as the map format with String keys; any other result is
        // cast to a list of StatisticTeamsOneData. In both branches team1Id becomes homeTeam and
        // team2Id becomes awayTeam.
        return if (result is LinkedTreeMap<*, *>) {
            statisticMapper.mapComparison(
                homeTeam = team1Id,
                awayTeam = team2Id,
                stats = (result as LinkedTreeMap<String, NblComparisonTeamsData>),
            )
        } else {
            statisticMapper.mapComparisonOne(
                homeTeam = team1Id,
                awayTeam = team2Id,
                stats = (result as List<StatisticTeamsOneData>),
            )
        }
    }
}
