/*
 * Declares an observable login-state flow and a suspend fixture lookup by team, conference and
 * gender.
 */
package com.jalrelix.core.repository

import com.jalrelix.match.core.entity.MatchEntity
import kotlinx.coroutines.flow.Flow

interface NblOneTeamsScheduleRepository {

    fun observeIsLoggedIn(): Flow<Boolean>

    suspend fun getTeamFixtures(
        teamId: String,
        conferenceName: String,
        gender: String,
    ): List<MatchEntity>
}
