package com.jalrelix.data.repository

import com.jalrelix.conferences.core.repository.ConferencesRepository
import com.jalrelix.core.entity.NblOneTeamPlayerStatsEntity
import com.jalrelix.core.repository.NblOneTeamPlayersRepository
import com.jalrelix.data.datasource.NblOneTeamPlayersApiDataSource
import com.jalrelix.data.mapper.NblOneTeamPlayerStatsDataMapper
import com.jalrelix.data.mapper.NblOneTeamPlayersDataMapper
import com.jalrelix.home.core.entity.HomeMediaEntity
import com.jalrelix.home.data.mapper.HomeDataMapper
import com.jalrelix.home.nbl1.data.datasource.Nbl1HomeApiDataSource
import com.jalrelix.teams.core.entity.TeamRoasterEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.supervisorScope

class NblOneTeamPlayersRepositoryImpl(
    internal val teamRoasterApiDataSource: NblOneTeamPlayersApiDataSource,
    internal val teamRoasterMapper: NblOneTeamPlayersDataMapper,
    private val conferencesRepository: ConferencesRepository,
    internal val nblOneTeamPlayerStatsDataMapper: NblOneTeamPlayerStatsDataMapper,
    private val nbl1HomeApiDataSource: Nbl1HomeApiDataSource,
    private val homeDataMapper: HomeDataMapper
) : NblOneTeamPlayersRepository {
    override suspend fun getTeamPlayers(
        teamId: String?,
        conferenceName: String?,
        gender: String?
    ): List<TeamRoasterEntity> {
        val selectedConference = conferencesRepository.getConference(
            conferenceName = conferenceName,
            gender = gender
        )
        val playerListData = teamRoasterApiDataSource.getTeamPlayers(
            teamId = teamId,
            yearId = selectedConference?.seasonId
        )
        return teamRoasterMapper.map(playerListData, teamRoasterDetails = null)
    }

    override fun getTeamRoasterDetails(playerId: String): Flow<TeamRoasterEntity?> =
        conferencesRepository.observeConference()
            .map { selectedConference ->
                supervisorScope(
                    NblOneTeamPlayersRepositoryImplGetTeamRoasterDetailsClosure1x1(
                        selectedConference,
                        this@NblOneTeamPlayersRepositoryImpl,
                        playerId
                    )
                )
            }

    override fun getTeamRoasterStats(playerId: String): Flow<NblOneTeamPlayerStatsEntity?> =
        NblOneTeamPlayersRepositoryImplGetTeamRoasterStatsInlinedMapClosure(
            conferencesRepository.observeConference(),
            this,
            playerId
        )

    override suspend fun getNews(playerName: String?, page: Int): List<HomeMediaEntity> {
        val response = nbl1HomeApiDataSource.getNews(page, playerName = playerName)
        return homeDataMapper.mapMedia(response)
    }

}
