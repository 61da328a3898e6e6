package com.jalrelix.nbl1.api.data.datasource.cdn

import com.jalrelix.nbl1.api.data.datasource.cdn.entity.StatisticTeamsOneData
import kotlinx.coroutines.CoroutineScope

internal class Nbl1CdnApiDataSourceGetComparisonTeam1StatsAsyncClosure2x1(
    private val source: Nbl1CdnApiDataSource,
    private val seasonId: String,
    private val team1Id: String
) : suspend (CoroutineScope) -> List<StatisticTeamsOneData> {

    override suspend fun invoke(scope: CoroutineScope): List<StatisticTeamsOneData> = source.addTeamsDetails(
        source.cdnApiService.getStatsTeams("statistics/for/entity/in/seasons/$seasonId", team1Id)
    )
}
