/*
 * Loads a team's players, one player's details, stats and news through remote data sources and
 * mappers. The season id comes from the conference repository. The team list looks the conference
 * up once by name and gender. Details and stats follow the observed conference, so they emit again
 * whenever it changes. A missing conference gives an empty season id. News uses only the player
 * name and page.
 */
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
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.supervisorScope

class NblOneTeamPlayersRepositoryImpl(
    private val teamRoasterApiDataSource: NblOneTeamPlayersApiDataSource,
    private val teamRoasterMapper: NblOneTeamPlayersDataMapper,
    private val conferencesRepository: ConferencesRepository,
    private val nblOneTeamPlayerStatsDataMapper: NblOneTeamPlayerStatsDataMapper,
    private val nbl1HomeApiDataSource: Nbl1HomeApiDataSource,
    private val homeDataMapper: HomeDataMapper
) : NblOneTeamPlayersRepository {
    override suspend fun getTeamPlayers(
        teamId: String,
        conferenceName: String,
        gender: String
    ): List<TeamRoasterEntity> {
        val selectedConference = conferencesRepository.getConference(
            conferenceName = conferenceName,
            gender = gender
        )
        // When no conference matches the name and gender, the request goes out with an empty
        // season id rather than failing.
        val playerListData = teamRoasterApiDataSource.getTeamPlayers(
            teamId = teamId,
            seasonId = selectedConference?.seasonId.orEmpty()
        )
        // A team list carries no social data, so socials is passed as null for every player.
        return teamRoasterMapper.map(playerListData, socials = null)
    }

    // Loads the player's roster details and socials in parallel and maps them to the first roster entry
    override fun getTeamRoasterDetails(playerId: String): Flow<TeamRoasterEntity?> =
        conferencesRepository.observeConference()
            .map { selectedConference ->
                supervisorScope {
                    // Both parallel requests below share this season id, taken from the conference
                    // value that triggered this emission.
                    val seasonId = selectedConference?.seasonId.orEmpty()
                    // Any failure while loading the details yields an empty list
                    val roasterDeferred = async {
                        try {
                            teamRoasterApiDataSource.getTeamRoasterDetails(seasonId, playerId)
                        } catch (e: Exception) {
                            emptyList()
                        }
                    }
                    // Any failure while loading the socials yields null
                    val socialsDeferred = async {
                        try {
                            teamRoasterApiDataSource.getTeamRoasterSocials(playerId)
                        } catch (e: Exception) {
                            null
                        }
                    }
                    // Awaiting both results only here lets the two requests overlap. If the
                    // details call failed, the mapper gets an empty list and the flow emits null
                    // instead of a player.
                    teamRoasterMapper.map(
                        from = roasterDeferred.await(),
                        socials = socialsDeferred.await()
                    ).firstOrNull()
                }
            }

    // Maps each selected conference to the player's season stats and career stats
    override fun getTeamRoasterStats(playerId: String): Flow<NblOneTeamPlayerStatsEntity> =
        conferencesRepository.observeConference()
            .map { selectedConference ->
                val stats = teamRoasterApiDataSource.getTeamRoasterStats(
                    seasonId = selectedConference?.seasonId.orEmpty(),
                    playerId = playerId
                )
                // Career stats take no season id and are fetched after the season request
                // finishes. Neither request is wrapped in try/catch, so a failure ends this flow
                // with an error.
                val fullStats = teamRoasterApiDataSource.getTeamRoasterFullStats(playerId = playerId)
                nblOneTeamPlayerStatsDataMapper.map(
                    current = stats,
                    past = fullStats
                )
            }

    override suspend fun getNews(playerName: String, page: Int): List<HomeMediaEntity> {
        // The page number is passed through unchanged, and the selected conference plays no part
        // in this request.
        val response = nbl1HomeApiDataSource.getNews(page, playerName = playerName)
        return homeDataMapper.mapMedia(response)
    }

}
