/*
 * Declares suspending calls that list a team's TeamRoasterEntity items by team id, and load stats,
 * details and full stats for a single player id. It also loads pages of news by player name.
 */
package com.jalrelix.teams.core.repository

import com.jalrelix.home.core.entity.HomeMediaEntity
import com.jalrelix.teams.core.entity.TeamRoasterEntity
import com.jalrelix.teams.core.entity.TeamRoasterFullStatsEntity
import com.jalrelix.teams.core.entity.TeamRoasterStatsEntity

interface TeamRoasterRepository {
    suspend fun getTeamRoaster(teamId: String): List<TeamRoasterEntity>
    suspend fun getTeamRoasterStats(playerId: String): TeamRoasterStatsEntity
    suspend fun getTeamRoasterDetails(playerId: String): TeamRoasterEntity
    suspend fun getTeamRoasterFullStats(playerId: String): TeamRoasterFullStatsEntity
    /**
     * News is looked up by player name, not by player id.
     */
    suspend fun getNews(playerName: String, page: Int): List<HomeMediaEntity>
}
