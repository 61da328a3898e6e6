/*
 * Declares favorite-team storage: Flow reads of one team or all teams, suspending add and delete,
 * a team-stats lookup, and an add by team id.
 */
package com.jalrelix.teams.core.repository

import com.jalrelix.teams.core.entity.FavoriteTeamEntity
import com.jalrelix.teams.core.entity.TeamStatsEntity
import kotlinx.coroutines.flow.Flow

interface TeamsRepository {
    fun getTeam(teamId: String): Flow<FavoriteTeamEntity>
    fun getTeams(): Flow<List<FavoriteTeamEntity>?>
    suspend fun add(team: FavoriteTeamEntity)
    suspend fun delete(team: FavoriteTeamEntity)
    suspend fun getTeamStats(teamId: String): TeamStatsEntity
    suspend fun add(teamId: String)
}
