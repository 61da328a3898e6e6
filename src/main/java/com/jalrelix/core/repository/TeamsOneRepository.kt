/*
 * Declares a flow of favorite team lists and suspend calls to add or delete one team.
 */
package com.jalrelix.core.repository

import com.jalrelix.teams.core.entity.FavoriteTeamEntity
import kotlinx.coroutines.flow.Flow

interface TeamsOneRepository {

    fun getTeams(): Flow<List<FavoriteTeamEntity>>

    suspend fun add(team: FavoriteTeamEntity)

    suspend fun delete(team: FavoriteTeamEntity)
}
