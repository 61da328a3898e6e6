/*
 * Backs the match center videos feature by fetching one page of a match's videos from the API data
 * source and mapping the raw result to video entities, while login state is passed straight
 * through to the profile repository.
 */
package com.jalrelix.matchcenter.videos.data.repository

import com.jalrelix.matchcenter.videos.core.repository.MatchCenterVideosRepository
import com.jalrelix.matchcenter.videos.data.datasource.MatchCenterVideosApiDataSource
import com.jalrelix.profile.core.ProfileRepository
import com.jalrelix.video.core.entity.VideoEntity
import com.jalrelix.video.data.mapper.VideoDataMapper

import kotlinx.coroutines.flow.Flow

class MatchCenterVideosRepositoryImpl(
    private val profileRepository: ProfileRepository,
    private val matchCenterVideosApiDataSource: MatchCenterVideosApiDataSource,
    private val mapper: VideoDataMapper
) : MatchCenterVideosRepository {
    override suspend fun getVideosByMatch(videosId: String, page: Int): List<VideoEntity> {
        // The page number reaches the API unchanged, and the mapper's output is the list callers
        // receive.
        return mapper.mapVideos(matchCenterVideosApiDataSource.getMatchVideos(videosId, page))
    }

    override fun isLoggedIn(): Boolean = profileRepository.isLoggedIn()
    override fun observeIsLoggedIn(): Flow<Boolean> = profileRepository.observeIsLoggedIn()
}
