/*
 * Remote source contract that returns raw video data for one page of a match's videos.
 */
package com.jalrelix.matchcenter.videos.data.datasource

import com.jalrelix.video.data.entity.VideoData

interface MatchCenterVideosApiDataSource {

    suspend fun getMatchVideos(matchId: String, page: Int): List<VideoData>
}
