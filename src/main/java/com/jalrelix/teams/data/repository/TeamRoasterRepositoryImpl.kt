/*
 * Serves roster data by calling TeamRoasterApiDataSource and converting each response with
 * TeamRoasterMapper or TeamRoasterStatsMapper. Roster lists are looked up by team id, and player
 * details and stats by player id. Player news is looked up by name and page, and goes through the
 * same TeamInfoPageMapper news mapping that team news uses.
 */
package com.jalrelix.teams.data.repository

import com.jalrelix.home.core.entity.HomeMediaEntity
import com.jalrelix.teams.core.entity.TeamRoasterEntity
import com.jalrelix.teams.core.entity.TeamRoasterFullStatsEntity
import com.jalrelix.teams.core.entity.TeamRoasterStatsEntity
import com.jalrelix.teams.core.repository.TeamRoasterRepository
import com.jalrelix.teams.data.datasource.TeamRoasterApiDataSource
import com.jalrelix.teams.data.mapper.TeamInfoPageMapper
import com.jalrelix.teams.data.mapper.TeamRoasterMapper
import com.jalrelix.teams.data.mapper.TeamRoasterStatsMapper

class TeamRoasterRepositoryImpl(
    private val teamRoasterApiDataSource: TeamRoasterApiDataSource,
    private val teamRoasterMapper: TeamRoasterMapper,
    private val teamRoasterStatsMapper: TeamRoasterStatsMapper,
    private val teamInfoPageMapper: TeamInfoPageMapper,
) : TeamRoasterRepository {

    override suspend fun getTeamRoaster(teamId: String): List<TeamRoasterEntity> {
        return teamRoasterMapper.mapTeamRoasters(
            from = teamRoasterApiDataSource.getTeamRoaster(teamId = teamId)
        )
    }

    /**
     * Details take two requests, run one after the other. Only the first socials entry is kept,
     * and an empty socials list gives the mapper null.
     */
    override suspend fun getTeamRoasterDetails(playerId: String): TeamRoasterEntity {
        return teamRoasterMapper.mapRoasterDetails(
            from = teamRoasterApiDataSource.getTeamRoasterDetails(playerId),
            socials = teamRoasterApiDataSource.getTeamRoasterSocials(playerId).firstOrNull()
        )
    }

    override suspend fun getTeamRoasterStats(playerId: String): TeamRoasterStatsEntity {
        return teamRoasterStatsMapper.mapStatistics(
            from = teamRoasterApiDataSource.getTeamRoasterStats(playerId = playerId)
        )
    }

    override suspend fun getTeamRoasterFullStats(playerId: String): TeamRoasterFullStatsEntity {
        // mapFullStatistics can return null. requireNotNull turns that into an
        // IllegalArgumentException for the caller instead of returning a nullable result.
        return requireNotNull(teamRoasterStatsMapper.mapFullStatistics(
            from = teamRoasterApiDataSource.getTeamRoasterFullStats(playerId = playerId)
        ))
    }

    /**
     * The name is sent as relatedPlayer, so news is matched by player name, not by player id.
     */
    override suspend fun getNews(playerName: String, page: Int): List<HomeMediaEntity> {
        return teamInfoPageMapper.mapNews(
            mediaItems = teamRoasterApiDataSource.getTeamRoasterNews(page = page, relatedPlayer = playerName),
        )
    }
}
