/*
 * Builds a stream of standings rows paired with season info for the standings screen. A cached
 * remote load fetches raw standings and season data concurrently. That load is combined with the
 * favorite team and the teams betting stream. Each combined emission is turned by the mapper into
 * rows according to the element type of the raw list. The current remote config is read on each
 * emission and supplies mapping settings and the betting description.
 */
package com.jalrelix.standings.data.repository

import com.jalrelix.conferences.core.repository.ConferencesRepository
import com.jalrelix.config.core.repository.ConfigRepository
import com.jalrelix.nbl.core.entity.BannerEntity
import com.jalrelix.nbl.data.database.datasource.FavoriteTeamsDatabaseSource
import com.jalrelix.nbl.data.utils.Cache
import com.jalrelix.standings.core.entity.StandingsWithSeasonEntity
import com.jalrelix.standings.core.repository.StandingsRepository
import com.jalrelix.standings.data.datasource.StandingsApiDataSource
import com.jalrelix.standings.data.entity.SeasonData
import com.jalrelix.standings.data.entity.StandingsData
import com.jalrelix.standings.data.entity.StandingsOneData
import com.jalrelix.standings.data.mapper.StandingsMapper

import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.supervisorScope

class StandingsRepositoryImpl(
    private val standingsApiDataSource: StandingsApiDataSource,
    private val standingsMapper: StandingsMapper,
    private val configRepository: ConfigRepository,
    private val conferencesRepository: ConferencesRepository?,
    private val favoriteTeamsDatabaseSource: FavoriteTeamsDatabaseSource,
) : StandingsRepository {

    /**
     * Live and regular results are kept in separate caches, so a live load never replaces the
     * cached regular table or the other way round.
     */
    private val cache = Cache<Pair<List<Any>, SeasonData?>>()
    private val liveCache = Cache<Pair<List<Any>, SeasonData?>>()

    override fun observeStandings(
        withCache: Boolean,
        live: Boolean
    ): Flow<StandingsWithSeasonEntity> {
        // Standings and season info are loaded in parallel
        val standingWithSeasonFlow = (if (live) liveCache else cache).observe(withCache) {
            // Both requests start before either await, so total time is about the slower call
            // rather than their sum; an exception from either await ends the block.
            supervisorScope {
                val standingsDeferred = async {
                    standingsApiDataSource.getStandings(
                        conferencesRepository?.getSelectedConference()?.seasonId.orEmpty(),
                        live
                    )
                }
                val seasonDeferred = async {
                    standingsApiDataSource.getSeasonInfo()
                }
                val standings = standingsDeferred.await()
                val season = seasonDeferred.await()
                return@supervisorScope standings to season
            }
        }
        val teamsBettingFlow = standingsApiDataSource.observeStandingsTeamsBetting()
        // The combined flow emits only after all three sources have emitted once, and then again
        // each time any one of them changes.
        return combine(
            standingWithSeasonFlow,
            favoriteTeamsDatabaseSource.get(),
            teamsBettingFlow
        ) { standingsAndSeason, favoriteIds, teamsBetting ->

            val standings = standingsAndSeason.first
            val season = standingsAndSeason.second

            // The branch is chosen by the first element's runtime type, so a list of StandingsData
            // uses mapStandings and an empty list falls through to an empty result.
            @Suppress("UNCHECKED_CAST")
            val mappedStandings = if (standings.firstOrNull() is StandingsData) {
                standingsMapper.mapStandings(
                    standings = standings as List<StandingsData>,
                    live = live,
                    remoteConfig = configRepository.getRemoteConfig(),
                    teamsBetting = teamsBetting,
                    favoriteTeamId = favoriteIds?.id
                )
            } else if (standings.firstOrNull() is StandingsOneData) {
                standingsMapper.mapStandingsOne(
                    standings = standings as List<StandingsOneData>,
                    teamsBetting = teamsBetting,
                    favoriteTeamId = favoriteIds?.id,
                    remoteConfig = configRepository.getRemoteConfig()
                )
            } else {
                emptyList()
            }

            StandingsWithSeasonEntity(
                teams = mappedStandings,
                season = season?.season,
                bettingDescription = configRepository.getRemoteConfig().sportsBet.standingBettingDescription
            )
        }
    }

    /**
     * Reads the banner from the remote config on every call, so it follows config changes without
     * caching.
     */
    override fun getTopBanner(): BannerEntity? {
        val b = configRepository.getRemoteConfig().standingsTopBanner
        return b
    }

}
