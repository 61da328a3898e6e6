/*
 * Builds the NBL home screen data by combining remote API calls, the remote config, the user
 * profile and the locally stored favorite team. getContent fetches hero media and latest videos at
 * the same time. Matches stream through a shared cache and are mapped again whenever betting
 * details for them change. Each favorite team emitted from the database triggers stats, next
 * opponent and news requests, and time-based requests take their start from getDateFromToday.
 */
package com.jalrelix.home.nbl.data.repository

import com.jalrelix.config.core.repository.ConfigRepository
import com.jalrelix.config.data.mapper.ConfigTeamDataMapper
import com.jalrelix.home.core.entity.HomeContentEntity
import com.jalrelix.home.core.entity.HomeFavoriteTeamEntity
import com.jalrelix.home.core.entity.HomeMediaEntity
import com.jalrelix.home.core.repository.NblHomeRepository
import com.jalrelix.home.nbl.data.datasource.NblHomeApiDataSource
import com.jalrelix.home.nbl.data.mapper.NblHomeDataMapper
import com.jalrelix.match.core.entity.MatchEntity
import com.jalrelix.match.nbl.data.entity.MatchData
import com.jalrelix.match.nbl.data.mapper.MatchDataMapper
import com.jalrelix.nbl.core.extensions.getDefaultCalendar
import com.jalrelix.nbl.core.extensions.toStartOfDay
import com.jalrelix.nbl.data.database.datasource.FavoriteTeamsDatabaseSource
import com.jalrelix.nbl.data.database.entity.FavoriteTeamDb
import com.jalrelix.nbl.data.utils.Cache
import com.jalrelix.profile.core.ProfileRepository
import com.jalrelix.sportsbet.data.entity.SportsBetEventDetailsData
import com.jalrelix.video.core.entity.VideoEntity
import com.jalrelix.video.data.mapper.VideoDataMapper
import java.util.Calendar
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map

internal class NblHomeRepositoryImpl(
    private val configRepository: ConfigRepository,
    private val profileRepository: ProfileRepository,
    internal val homeApiDataSource: NblHomeApiDataSource,
    internal val homeMapper: NblHomeDataMapper,
    private val matchDataMapper: MatchDataMapper,
    internal val configTeamDataMapper: ConfigTeamDataMapper,
    internal val videoMapper: VideoDataMapper,
    private val favoriteTeamsDatabaseSource: FavoriteTeamsDatabaseSource,
) : NblHomeRepository {

    /**
     * Read once when the repository is built, so later profile changes show only through
     * observeUserId.
     */
    override val userId: String = profileRepository.userId
    override fun observeUserId(): Flow<String?> = profileRepository.observeUserId()
    override fun observeIsLoggedIn(): Flow<Boolean> = profileRepository.observeIsLoggedIn()
    override val highlightsContentSourceId: String
        get() = homeApiDataSource.highlightsContentSourceId

    /**
     * Both requests run concurrently, and supervisorScope keeps one failing request from
     * cancelling the other. The await calls still rethrow, so any failure makes getContent throw.
     */
    override suspend fun getContent(): HomeContentEntity = supervisorScope {
        val herosAsync: Deferred<List<HomeMediaEntity>> = async {
            homeMapper.mapMedia(homeApiDataSource.getHero())
        }

        val highlightsAsync: Deferred<List<VideoEntity>> = async {
            videoMapper.mapVideos(homeApiDataSource.getLatestVideos())
        }

        return@supervisorScope homeMapper.mapContent(
            hero = herosAsync.await(),
            highlights = highlightsAsync.await()
        )
    }

    /**
     * Shared by every observeMatches call on this repository instance.
     */
    private val cache = Cache<List<MatchData>>()

    override fun observeMatches(withCache: Boolean): Flow<List<MatchEntity>> {
        val homeSeasonId = configRepository.getRemoteConfig().seasonsInfo.homeSeasonId
        // Without a home season, a single empty list is emitted and the match API is never called.
        if (homeSeasonId.isNullOrBlank()) return flowOf(emptyList())
        // flatMapLatest cancels the betting observation for the previous match list as soon as a
        // new list arrives, so betting updates for a stale list are never mapped.
        return cache.observe(withCache) { homeApiDataSource.getHomeMatches(homeSeasonId, getDateFromToday()) }
            .flatMapLatest { matches ->
                homeApiDataSource.observeHomeMatchesBetting(matches).map { mapMatches(matches, it) }
            }
    }

    /**
     * The remote config is read once per call and shared by all matches. A match missing from the
     * betting map, or every match when the map is null, is mapped without betting details. The
     * result is ordered by ascending date after mapping.
     */
    internal fun mapMatches(
        matches: List<MatchData>,
        bettingEventsDetails: Map<MatchData, SportsBetEventDetailsData>?
    ): List<MatchEntity> {

        val remoteConfig = configRepository.getRemoteConfig()

        return matches
            .map {
                matchDataMapper.mapMatch(
                    match = it,
                    remoteConfig = remoteConfig,
                    sportsBetEventDetails = bettingEventsDetails?.get(it),
                )
            }
            .sortedBy { it.date }
    }

    /**
     * Passes no tag, unlike the favorite team news, which is filtered by the team's tag.
     */
    override suspend fun getHomeNews(page: Int): List<HomeMediaEntity> {
        return homeMapper.mapMedia(
            mediaItems = homeApiDataSource.getNews(page = page, tag = null)
        )
    }

    override fun getHomeFavoriteTeamStats(): Flow<HomeFavoriteTeamEntity?> {
        val teamFlow: Flow<FavoriteTeamDb?> = favoriteTeamsDatabaseSource.get()

        // A null team emits null and makes no requests. Otherwise the three requests run one after
        // another for each emitted team.
        return teamFlow.map { value ->
            if (value == null) return@map null
            val team = configTeamDataMapper.mapTeam(value)
            try {
                // Only the first stats entry and the first opponent are used, and an empty list
                // yields null.
                val stats = homeApiDataSource.getFavoriteTeamStats(value.id).firstOrNull()
                val opponent = homeApiDataSource.getFavoriteTeamOpponent(value.id, getDateFromToday()).firstOrNull()
                val news = homeApiDataSource.getNews(1, value.tag)
                homeMapper.mapStats(team, stats, opponent, news)
            } catch (e: Exception) {
                // Any failed request falls back to the team without stats, opponent or news
                homeMapper.mapStats(team, null, null, listOf())
            }
        }
    }


    /**
     * Returns the default calendar's time in milliseconds, moved back one day and passed through
     * toStartOfDay. For example, any time on the 10th gives a start on the 9th, so yesterday's
     * matches are included.
     */
    internal fun getDateFromToday() = getDefaultCalendar().apply {
        add(Calendar.DAY_OF_MONTH, -1) // From Yesterday
    }.apply { toStartOfDay() }.timeInMillis

}
