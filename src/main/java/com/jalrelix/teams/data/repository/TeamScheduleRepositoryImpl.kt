/*
 * Streams a team's season schedule as match entities: a cached raw match list for the team id
 * feeds a betting-data stream, and each betting emission remaps every match with the remote config
 * and its betting event. Because of transformLatest, a new match list cancels the betting stream
 * for the previous list. Login state is passed straight through from the profile repository.
 */
package com.jalrelix.teams.data.repository

import com.jalrelix.config.core.repository.ConfigRepository
import com.jalrelix.match.core.entity.MatchEntity
import com.jalrelix.match.nbl.data.entity.MatchData
import com.jalrelix.match.nbl.data.mapper.MatchDataMapper
import com.jalrelix.nbl.data.utils.Cache
import com.jalrelix.profile.core.ProfileRepository
import com.jalrelix.teams.core.entity.TeamInfoParams
import com.jalrelix.teams.core.repository.TeamScheduleRepository
import com.jalrelix.teams.data.datasource.TeamScheduleApiDataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest

internal class TeamScheduleRepositoryImpl(
    private val configRepository: ConfigRepository,
    private val profileRepository: ProfileRepository,
    private val teamScheduleApiDataSource: TeamScheduleApiDataSource,
    private val matchDataMapper: MatchDataMapper
) : TeamScheduleRepository {

    /**
     * A single cache per instance, used for whichever team id each call passes in.
     */
    private val cache = Cache<List<MatchData>>()

    override fun observeSeasonMatches(
        teamInfoParams: TeamInfoParams, withCache: Boolean
    ): Flow<List<MatchEntity>> {
        return cache.observe(withCache) {
            teamScheduleApiDataSource.getTeamScheduleMatches(teamInfoParams.teamId)
        }.transformLatest { matches ->
        val remoteConfig = configRepository.getRemoteConfig()
        emitAll(
            teamScheduleApiDataSource.observeTeamScheduleMatchesBetting(matches).map { matchBetting ->
                matches.map { matchData ->
                    val matchEvent = matchBetting?.get(matchData)
                    matchDataMapper.mapMatch(matchData, remoteConfig, matchEvent)
                }
            }
        )
        }
    }

    override fun observeIsLoggedIn(): Flow<Boolean> {
        return profileRepository.observeIsLoggedIn()
    }
}
