/*
 * Remote source for the NBL home screen. It fetches matches, news pages, hero items, latest videos
 * and favourite-team data as raw API models for the repository to map.
 */
package com.jalrelix.home.nbl.data.datasource

import com.jalrelix.home.data.entity.MediaItemData
import com.jalrelix.home.nbl.data.entity.HomeFavoriteTeamStatsData
import com.jalrelix.home.nbl.data.entity.HomeNextOpponentData
import com.jalrelix.match.nbl.data.entity.MatchData
import com.jalrelix.sportsbet.data.entity.SportsBetEventDetailsData
import com.jalrelix.video.data.entity.VideoData
import kotlinx.coroutines.flow.Flow

interface NblHomeApiDataSource {
    /**
     * from is a Long, which leaves its unit and meaning to the implementation.
     */
    suspend fun getHomeMatches(seasonId: String, from: Long): List<MatchData>

    suspend fun getNews(page: Int, tag: String?): List<MediaItemData>

    val highlightsContentSourceId: String
    suspend fun getLatestVideos(): List<VideoData>

    suspend fun getHero(): List<MediaItemData>

    suspend fun getFavoriteTeamOpponent(teamId: String, from: Long): List<HomeNextOpponentData>
    suspend fun getFavoriteTeamStats(teamId: String): List<HomeFavoriteTeamStatsData>

    /**
     * Takes matches that were already fetched and emits a map from each match to its betting event
     * details. A match may be absent from the map.
     */
    fun observeHomeMatchesBetting(matches: List<MatchData>): Flow<Map<MatchData, SportsBetEventDetailsData>>
}
