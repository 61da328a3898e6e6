/*
 * Remote source contract: a flow of betting outcomes, plus suspend calls for standings and season
 * info.
 */
package com.jalrelix.standings.data.datasource

import com.jalrelix.sportsbet.data.entity.SportsBetOutcomeData
import com.jalrelix.standings.data.entity.SeasonData
import kotlinx.coroutines.flow.Flow

interface StandingsApiDataSource {
    fun observeStandingsTeamsBetting(): Flow<List<SportsBetOutcomeData>>
    /**
     * Returns untyped items, so callers must check each element's type.
     */
    suspend fun getStandings(seasonId: String, live: Boolean): List<Any>
    suspend fun getSeasonInfo(): SeasonData?
}
