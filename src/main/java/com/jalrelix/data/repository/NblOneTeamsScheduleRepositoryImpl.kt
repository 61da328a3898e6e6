/*
 * Fetches a team's fixtures for the season of the conference found by name and gender, marks games
 * of the week and maps each match with the current remote config. Login state is passed straight
 * through from the profile repository.
 */
package com.jalrelix.data.repository

import com.jalrelix.conferences.core.repository.ConferencesRepository
import com.jalrelix.config.core.repository.ConfigRepository
import com.jalrelix.core.repository.NblOneTeamsScheduleRepository
import com.jalrelix.data.datasource.NblOneTeamScheduleDataSource
import com.jalrelix.match.core.entity.MatchEntity
import com.jalrelix.match.nbl1.data.mapper.Nbl1MatchDataMapper
import com.jalrelix.profile.core.ProfileRepository
import kotlinx.coroutines.flow.Flow

class NblOneTeamsScheduleRepositoryImpl(
    private val scheduleDataSource: NblOneTeamScheduleDataSource,
    private val conferencesRepository: ConferencesRepository,
    private val profileRepository: ProfileRepository,
    private val configRepository: ConfigRepository,
    private val matchDataMapper: Nbl1MatchDataMapper,
) : NblOneTeamsScheduleRepository {

    override fun observeIsLoggedIn(): Flow<Boolean> = profileRepository.observeIsLoggedIn()

    // The team's fixtures in the season of its conference and division, flagging games of the week
    override suspend fun getTeamFixtures(teamId: String, conferenceName: String, gender: String): List<MatchEntity> {
        val conference = conferencesRepository.getConference(conferenceName, gender)
        val matches = scheduleDataSource.getTeamFixtures(teamId, conference?.seasonId.orEmpty())
        // A failed game-of-week lookup only costs the markers: it becomes an empty list. A failed
        // fixtures fetch still propagates.
        val gamesOfWeek = try {
            // Videos with no external match id are dropped, leaving only ids that can match a
            // fixture.
            scheduleDataSource.getGameOfWeekVideos(conference?.videoId.orEmpty()).mapNotNull { it.externalMatchId }
        } catch (e: Exception) {
            emptyList()
        }
        // Read once per call from the local store and shared by every mapped match.
        val remoteConfig = configRepository.getRemoteConfig()
        return matches.map { matchDataMapper.mapMatch(match = it, gamesOfWeek = gamesOfWeek, remoteConfig = remoteConfig) }
    }
}
