/*
 * Serves team pages by fetching raw data from TeamInfoApiDataSource and converting it with
 * TeamInfoPageMapper. Team info is requested by teamId, and the same id is passed on to the
 * mapper. News is requested by team name and page number, so the two calls read different fields
 * of TeamInfoParams.
 */
package com.jalrelix.teams.data.repository

import com.jalrelix.home.core.entity.HomeMediaEntity
import com.jalrelix.teams.core.entity.TeamInfoEntity
import com.jalrelix.teams.core.entity.TeamInfoParams
import com.jalrelix.teams.core.repository.TeamInfoRepository
import com.jalrelix.teams.data.datasource.TeamInfoApiDataSource
import com.jalrelix.teams.data.mapper.TeamInfoPageMapper

class TeamInfoRepositoryImpl(
    private val teamInfoApiDataSource: TeamInfoApiDataSource,
    private val teamInfoPageMapper: TeamInfoPageMapper,
) : TeamInfoRepository {

    override suspend fun getTeamInfo(params: TeamInfoParams): TeamInfoEntity {
        return teamInfoPageMapper.mapInfo(
            info = teamInfoApiDataSource.getTeamInfo(params.teamId),
            teamId = params.teamId
        )
    }

    override suspend fun getNews(params: TeamInfoParams, page: Int): List<HomeMediaEntity> {
        return teamInfoPageMapper.mapNews(
            mediaItems = teamInfoApiDataSource.getTeamNews(page = page, teamName = params.teamName),
        )
    }
}
