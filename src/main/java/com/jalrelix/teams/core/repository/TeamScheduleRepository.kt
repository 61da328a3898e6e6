/*
 * Declares Flow streams of login state and of a team's season matches, with a withCache flag
 * passed to the match stream.
 */
package com.jalrelix.teams.core.repository

import com.jalrelix.match.core.entity.MatchEntity
import com.jalrelix.teams.core.entity.TeamInfoParams
import kotlinx.coroutines.flow.Flow

interface TeamScheduleRepository {
    fun observeIsLoggedIn(): Flow<Boolean>
    fun observeSeasonMatches(teamInfoParams: TeamInfoParams, withCache: Boolean): Flow<List<MatchEntity>>
}
