/*
 * Declares player access: flows of stats and possibly missing details by player id, plus suspend
 * lookups of a team's players by team, conference and gender, and of paged news by player name.
 */
package com.jalrelix.core.repository

import com.jalrelix.core.entity.NblOneTeamPlayerStatsEntity
import com.jalrelix.home.core.entity.HomeMediaEntity
import com.jalrelix.teams.core.entity.TeamRoasterEntity
import kotlinx.coroutines.flow.Flow

interface NblOneTeamPlayersRepository {

    fun getTeamRoasterStats(
        playerId: String,
    ): Flow<NblOneTeamPlayerStatsEntity>

    fun getTeamRoasterDetails(
        playerId: String,
    ): Flow<TeamRoasterEntity?>

    suspend fun getTeamPlayers(teamId: String, conferenceName: String, gender: String,): List<TeamRoasterEntity>

    suspend fun getNews(
        playerName: String,
        page: Int,
    ): List<HomeMediaEntity>
}
