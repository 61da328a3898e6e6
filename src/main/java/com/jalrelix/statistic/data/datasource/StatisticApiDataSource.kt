/*
 * Data-layer contract that suspends and returns raw per-season rows as a list rather than one
 * entity.
 */
package com.jalrelix.statistic.data.datasource

import com.jalrelix.statistic.data.entity.SeasonStatisticData

interface StatisticApiDataSource {
    suspend fun getSeasons(conferenceCompetitionId: String): List<SeasonStatisticData>
}
