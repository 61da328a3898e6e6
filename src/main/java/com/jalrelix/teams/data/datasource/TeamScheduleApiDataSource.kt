/*
 * Declares a suspending fetch of a team's schedule matches, and a Flow that maps the given matches
 * to betting details, which may be null.
 */
package com.jalrelix.teams.data.datasource

import com.jalrelix.match.nbl.data.entity.MatchData
import com.jalrelix.sportsbet.data.entity.SportsBetEventDetailsData
import kotlinx.coroutines.flow.Flow

interface TeamScheduleApiDataSource {
    suspend fun getTeamScheduleMatches(teamId: String): List<MatchData>
    fun observeTeamScheduleMatchesBetting(matches: List<MatchData>): Flow<Map<MatchData, SportsBetEventDetailsData?>>
}
