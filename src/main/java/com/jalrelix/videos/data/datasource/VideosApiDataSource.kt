/*
 * Remote API contract returning raw VideoData: paged category videos filtered by nullable source,
 * type and metadata values, lookup of one video by id, paged team videos and latest videos.
 */
package com.jalrelix.videos.data.datasource

import com.jalrelix.video.data.entity.VideoData

interface VideosApiDataSource {
    suspend fun getVideosByCategory(
        page: Int,
        conference: String?,
        contentSourceId: String?,
        contentTypeId: String?,
        metadata: String?
    ): List<VideoData>

    suspend fun getVideoById(id: String): VideoData

    suspend fun getTeamVideos(page: Int, teamVideoId: String): List<VideoData>

    suspend fun getLatestVideos(conference: String?): List<VideoData>
}
