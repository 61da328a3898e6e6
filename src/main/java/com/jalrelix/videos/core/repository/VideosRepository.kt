/*
 * Domain contract for video screens: suspend queries for categories with their videos, for a
 * video's category and for paged videos of one category. Login state is available both as a
 * snapshot and as a Flow.
 */
package com.jalrelix.videos.core.repository

import com.jalrelix.video.core.entity.VideoCategoryEntity
import com.jalrelix.video.core.entity.VideoEntity
import com.jalrelix.video.core.entity.VideosWithCategoriesEntity
import kotlinx.coroutines.flow.Flow

interface VideosRepository {
    suspend fun getCategories(conference: String?): List<VideosWithCategoriesEntity>
    suspend fun getCategoryByVideoId(videoId: String): VideoCategoryEntity
    suspend fun getVideosByCategory(page: Int, videoCategory: VideoCategoryEntity, conference: String?): List<VideoEntity>

    fun observeIsLoggedIn(): Flow<Boolean>
    fun isLoggedIn(): Boolean
}
