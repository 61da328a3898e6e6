/*
 * Declares the suspending remote calls that supply game-of-week videos and a season's matches to
 * the NBL1 calendar.
 */
package com.jalrelix.calendar.nbl1.data.datasource

import com.jalrelix.match.nbl1.data.entity.Nbl1MatchData
import com.jalrelix.video.data.entity.VideoData

interface Nbl1CalendarApiDataSource {
    suspend fun getGameOfWeekVideos(
        conference: String?
    ): List<VideoData>

    suspend fun getSeasonMatches(
        seasonId: String
    ): List<Nbl1MatchData>
}
