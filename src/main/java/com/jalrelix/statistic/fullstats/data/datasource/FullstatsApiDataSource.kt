/*
 * Declares the remote calls: season lists for the filters, optionally scoped to a competition, and
 * a full-statistics payload returned untyped as Any.
 */
package com.jalrelix.statistic.fullstats.data.datasource

import com.jalrelix.statistic.data.entity.SeasonStatisticData

interface FullstatsApiDataSource {

    suspend fun getFiltersSeasons(conferenceCompetitionId: String? = null): List<SeasonStatisticData>?
    suspend fun getFullstats(seasonId: String, teamId: String? = null, type: String): Any
}
