/*
 * Builds the team details of the NBL1 variant from remote data sources, mappers, the conferences
 * repository and the favourites database. Stats are fetched again each time the observed
 * conference emits, and mapNotNull drops any emission the mapper turns into null. The header is
 * fetched once, then combined with the favourites table, so its favourite flag follows every
 * database change without another network call. News and socials are one-shot suspend calls.
 */
package com.jalrelix.data.repository

import com.jalrelix.conferences.core.repository.ConferencesRepository
import com.jalrelix.config.core.entity.TeamDetailsTab
import com.jalrelix.core.repository.NblOneTeamsDetailsRepository
import com.jalrelix.data.datasource.NblOneTeamInfoDataSource
import com.jalrelix.data.mapper.NblOneTeamInfoDataMapper
import com.jalrelix.data.mapper.NblOneTeamsDetailsDataMapper
import com.jalrelix.home.core.entity.HomeMediaEntity
import com.jalrelix.home.nbl1.data.datasource.Nbl1HomeApiDataSource
import com.jalrelix.nbl.data.database.datasource.FavoriteTeamsOneDatabaseSource
import com.jalrelix.teams.core.entity.FavoriteTeamEntity
import com.jalrelix.teams.core.entity.TeamInfoEntity
import com.jalrelix.teams.core.entity.TeamInfoParams
import com.jalrelix.teams.core.entity.TeamStatsEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.mapNotNull

class NblOneTeamsDetailsRepositoryImpl(
    private val teamInfoDataSource: NblOneTeamInfoDataSource,
    private val teamsDetailsDataMapper: NblOneTeamsDetailsDataMapper,
    private val favoriteTeamsDatabaseSource: FavoriteTeamsOneDatabaseSource,
    private val teamInfoDataMapper: NblOneTeamInfoDataMapper,
    private val homeApiDataSource: Nbl1HomeApiDataSource,
    private val conferencesRepository: ConferencesRepository,
) : NblOneTeamsDetailsRepository {

    /**
     * Every TeamDetailsTab constant, in declaration order.
     */
    override fun getTeamDetailsPages(): List<TeamDetailsTab> = TeamDetailsTab.values().toList()

    // The team's standing in the season of the selected conference
    override fun getTeamStats(teamId: String): Flow<TeamStatsEntity> =
        conferencesRepository.observeConference().mapNotNull { conference ->
            teamInfoDataMapper.mapStats(teamInfoDataSource.getTeamStats(teamId, conference?.seasonId.orEmpty()))
        }

    // The team (logo from its entity) flagged as favourite while it is stored in the database
    override fun getTeamHeader(teamId: String, division: String): Flow<FavoriteTeamEntity?> =
        flow {
            // With no selected conference, an empty conference name is sent.
            val conference = conferencesRepository.getSelectedConference()?.conferenceName.orEmpty()
            // This inner flow emits a single value; combine then re-emits it with each new
            // favourites list, matching on team id.
            emit(
                teamsDetailsDataMapper.mapTeamDetailsData(
                    logoData = teamInfoDataSource.getTeamLogo(teamId),
                    teamData = teamInfoDataSource.getTeamHeader(teamId, division.lowercase(), conference),
                )
            )
        }.combine(favoriteTeamsDatabaseSource.getAll()) { team, favorites ->
            FavoriteTeamEntity(team = team, isFavorite = favorites.any { it.id == team.id })
        }

    /**
     * The team name serves as the news tag, and a null conference is sent as an empty string.
     */
    override suspend fun getNews(params: TeamInfoParams, page: Int, conference: String?): List<HomeMediaEntity> =
        teamInfoDataMapper.mapNews(homeApiDataSource.getNews(page = page, tag = params.teamName, conference = conference.orEmpty()))

    /**
     * Socials are looked up by club domain, not by team id.
     */
    override suspend fun getTeamSocials(clubDomain: String): TeamInfoEntity =
        teamInfoDataMapper.mapInfo(teamInfoDataSource.getTeamSocials(clubDomain))
}
