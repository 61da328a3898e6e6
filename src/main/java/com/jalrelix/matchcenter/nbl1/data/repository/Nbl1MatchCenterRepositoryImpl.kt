/*
 * Serves the match center screen from profile state, remote config and two API sources. Match
 * details come from a cold flow that fetches the match once per collection. The flow maps the
 * match with the remote config, an empty games-of-week list and the caller's flag, then emits it
 * with the tabs that fit its status. The header is built by the shared utility from three inputs:
 * a lambda that loads and maps videos by match id, the header source's three strings, and the
 * custom channel from remote config. Login state passes straight through from the profile
 * repository.
 */
package com.jalrelix.matchcenter.nbl1.data.repository

import com.jalrelix.config.core.repository.ConfigRepository
import com.jalrelix.match.core.entity.MatchEntity
import com.jalrelix.match.nbl1.data.mapper.Nbl1MatchDataMapper
import com.jalrelix.matchcenter.core.entity.MatchDetailsEntity
import com.jalrelix.matchcenter.core.entity.MatchDetailsHeaderEntity
import com.jalrelix.matchcenter.core.repository.MatchCenterRepository
import com.jalrelix.matchcenter.core.repository.MatchCenterRepositoryUtils
import com.jalrelix.matchcenter.nbl1.core.entity.Nbl1MatchDetailsTab
import com.jalrelix.matchcenter.nbl1.data.datasource.Nbl1MatchCenterApiDataSource
import com.jalrelix.matchcenter.nbl1.data.datasource.Nbl1MatchCenterHeaderApiDataSource
import com.jalrelix.profile.core.ProfileRepository
import com.jalrelix.video.data.mapper.VideoDataMapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class Nbl1MatchCenterRepositoryImpl(
    private val profileRepository: ProfileRepository,
    private val configRepository: ConfigRepository,
    private val matchCenterApiDataSource: Nbl1MatchCenterApiDataSource,
    private val headerApiDataSource: Nbl1MatchCenterHeaderApiDataSource,
    private val matchDataMapper: Nbl1MatchDataMapper,
    private val videoDataMapper: VideoDataMapper,
) : MatchCenterRepository<Nbl1MatchDetailsTab> {

    override fun observeIsLoggedIn(): Flow<Boolean> = profileRepository.observeIsLoggedIn()

    override suspend fun getMatchDetailsHeader(match: MatchEntity): MatchDetailsHeaderEntity =
        MatchCenterRepositoryUtils.getMatchDetailsHeader(
            match = match,
            getVideos = { videoDataMapper.mapVideos(headerApiDataSource.getMatchHeaderVideos(it)) },
            hightlights = headerApiDataSource.hightlights,
            condensedGame = headerApiDataSource.condensedGame,
            fullGame = headerApiDataSource.fullGame,
            customChannel = configRepository.getRemoteConfig().broadcastUrls.customChannel,
        )

    override fun observeMatchDetails(
        id: String,
        withCache: Boolean,
        isGameOfWeek: Boolean,
    ): Flow<MatchDetailsEntity<Nbl1MatchDetailsTab>> = flow {
        // Runs on every collection of this cold flow; an exception from the API call or the
        // mapping reaches the collector.
        val match = matchDataMapper.mapMatch(
            match = matchCenterApiDataSource.getMatch(id),
            gamesOfWeek = emptyList(),
            remoteConfig = configRepository.getRemoteConfig(),
            isGameOfWeekMatch = isGameOfWeek,
        )
        emit(MatchDetailsEntity(match, getTabs(match.status)))
    }

    /**
     * An exhaustive when over Status, so a new status fails compilation until it is given tabs
     * here. Example: LIVE gives Summary, Box Score and Play by Play, without Recap or Videos, and
     * UNKNOWN shares the pre-game tabs. List order does not follow id order: FINISHED puts RECAP
     * second.
     */
    private fun getTabs(status: MatchEntity.Status) = when (status) {
        MatchEntity.Status.UNKNOWN,
        MatchEntity.Status.PRE_GAME -> listOf(Nbl1MatchDetailsTab.UPCOMING, Nbl1MatchDetailsTab.VIDEOS)
        MatchEntity.Status.LIVE -> listOf(
            Nbl1MatchDetailsTab.SUMMARY,
            Nbl1MatchDetailsTab.BOX_SCORE,
            Nbl1MatchDetailsTab.PLAY_BY_PLAY,
        )
        MatchEntity.Status.FINISHED -> listOf(
            Nbl1MatchDetailsTab.SUMMARY,
            Nbl1MatchDetailsTab.RECAP,
            Nbl1MatchDetailsTab.BOX_SCORE,
            Nbl1MatchDetailsTab.VIDEOS,
            Nbl1MatchDetailsTab.PLAY_BY_PLAY,
        )
    }
}
