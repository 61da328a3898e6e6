/*
 * Supplies login state, either as a snapshot or as an updating stream, and pages of a match's
 * videos as video entities.
 */
package com.jalrelix.matchcenter.videos.core.repository

import com.jalrelix.video.core.entity.VideoEntity
import kotlinx.coroutines.flow.Flow

interface MatchCenterVideosRepository {
    fun isLoggedIn(): Boolean
    fun observeIsLoggedIn(): Flow<Boolean>
    suspend fun getVideosByMatch(videosId: String, page: Int): List<VideoEntity>
}
