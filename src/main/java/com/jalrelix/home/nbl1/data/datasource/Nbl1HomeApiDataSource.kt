/*
 * The suspend calls that fetch the NBL1 home data: matches by season, hero and news media, and
 * latest and game-of-week videos.
 */
package com.jalrelix.home.nbl1.data.datasource

import com.jalrelix.home.data.entity.MediaItemData
import com.jalrelix.match.nbl1.data.entity.Nbl1MatchData
import com.jalrelix.video.data.entity.VideoData

interface Nbl1HomeApiDataSource {
    suspend fun getHomeMatches(seasonId: String?): List<Nbl1MatchData>

    suspend fun getHero(conference: String?, tag: String?): List<MediaItemData>

    /**
     * The page number is required; every filter defaults to null.
     */
    suspend fun getNews(
        page: Int,
        tag: String? = null,
        relatedPlayer: String? = null,
        conference: String? = null,
        playerName: String? = null,
    ): List<MediaItemData>

    suspend fun getLatestVideos(conference: String?): List<VideoData>

    suspend fun getGameOfWeekVideos(conference: String?): List<VideoData>
}
