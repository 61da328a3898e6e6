/*
 * Adapts the Retrofit OTT service to three video data-source interfaces and returns the data field
 * of each response. Each method picks an endpoint and fills only the filters it needs. Arguments
 * left null are dropped from the query by Retrofit. The content-type properties come straight from
 * the service's constants.
 */
package com.jalrelix.nbl1.api.data.datasource.ott

import com.jalrelix.matchcenter.nbl1.data.datasource.Nbl1MatchCenterHeaderApiDataSource
import com.jalrelix.matchcenter.videos.data.datasource.MatchCenterVideosApiDataSource
import com.jalrelix.nbl.core.extensions.getDefaultCalendar
import com.jalrelix.nbl.core.extensions.getDefaultDateFormatter
import com.jalrelix.nbl.core.extensions.safeFormat
import com.jalrelix.video.data.entity.VideoData
import com.jalrelix.videos.data.datasource.VideosApiDataSource

class Nbl1OttApiDataSource(
    private val ottApiService: Nbl1OttApiService,
) : VideosApiDataSource,
    Nbl1MatchCenterHeaderApiDataSource,
    MatchCenterVideosApiDataSource {

    override val hightlights: String = Nbl1OttApiService.hightlights
    override val condensedGame: String = Nbl1OttApiService.condensedGame
    override val fullGame: String = Nbl1OttApiService.fullGame

    override suspend fun getLatestVideos(
        conference: String?,
    ): List<VideoData> = with(conference) {
        // A null or empty conference falls back to the general highlights feed. Otherwise the
        // first page of highlights for that conference is fetched.
        if (this == null || this.isEmpty()) {
            ottApiService.getVideosGeneral().data
        } else {
            ottApiService.getVideosByCategory(1, this, hightlights, null, null).data
        }
    }

    /**
     * The team id goes out as competitor_id, with no conference or content-type filter.
     */
    override suspend fun getTeamVideos(
        page: Int,
        teamVideoId: String,
    ): List<VideoData> = ottApiService.getVideosByCategory(page, null, null, teamVideoId, null).data

    override suspend fun getVideosByCategory(
        page: Int,
        conference: String?,
        contentSourceId: String?,
        contentTypeId: String?,
        metadata: String?,
    ): List<VideoData> = ottApiService.getVideosByCategory(page, conference, contentTypeId, null, metadata).data

    /**
     * Calls the one-argument overload, which is limited to the highlight, condensed-game and
     * full-game types.
     */
    override suspend fun getMatchHeaderVideos(
        matchId: String,
    ): List<VideoData> = ottApiService.getVideosByMatchId(matchId).data

    override suspend fun getVideoById(
        id: String,
    ): VideoData = ottApiService.getVideoById(id).data

    /**
     * The paged overload adds no content-type filter.
     */
    override suspend fun getMatchVideos(
        matchId: String,
        page: Int,
    ): List<VideoData> = ottApiService.getVideosByMatchId(matchId, page).data

    /**
     * The current time from getDefaultCalendar, formatted as yyyy-MM-dd, is sent as date_from, so
     * only items from that day onward are requested.
     */
    suspend fun getGameOfWeekVideos(
        conference: String?
    ): List<VideoData> = ottApiService.getVideosForGameOfWeek(
        conference,
        getDefaultDateFormatter("yyyy-MM-dd").safeFormat(getDefaultCalendar().timeInMillis)
    ).data
}
