/*
 * Declares suspend lookups of raw fixtures by team and season, and of videos for a conference that
 * may be null.
 */
package com.jalrelix.data.datasource

import com.jalrelix.match.nbl1.data.entity.Nbl1MatchData
import com.jalrelix.video.data.entity.VideoData

interface NblOneTeamScheduleDataSource {

    suspend fun getTeamFixtures(
        teamId: String,
        seasonId: String,
    ): List<Nbl1MatchData>

    suspend fun getGameOfWeekVideos(
        conference: String?,
    ): List<VideoData>
}
