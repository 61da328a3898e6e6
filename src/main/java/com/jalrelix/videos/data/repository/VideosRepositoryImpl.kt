/*
 * Builds the video screens' listings by combining remote-config categories, the locally stored
 * favorite team and the video API, with each API response passed through the mapper. getCategories
 * walks the configured categories in order and keeps the result's order the same, minus any
 * dropped entries. The my-team category reads page 1 of the favorite team's videos, and every
 * other category delegates to getVideosByCategory for page 1. Login state is passed straight
 * through from the profile repository.
 */
package com.jalrelix.videos.data.repository

import com.jalrelix.config.core.repository.ConfigRepository
import com.jalrelix.nbl.data.database.datasource.FavoriteTeamsDatabaseSource
import com.jalrelix.profile.core.ProfileRepository
import com.jalrelix.video.core.entity.VideoCategoryEntity
import com.jalrelix.video.core.entity.VideoEntity
import com.jalrelix.video.core.entity.VideosWithCategoriesEntity
import com.jalrelix.video.data.mapper.VideoDataMapper
import com.jalrelix.videos.core.repository.VideosRepository
import com.jalrelix.videos.data.datasource.VideosApiDataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull

class VideosRepositoryImpl(
    private val configRepository: ConfigRepository,
    private val profileRepository: ProfileRepository,
    private val videoApiDataSource: VideosApiDataSource,
    private val favoriteTeamsDatabaseSource: FavoriteTeamsDatabaseSource,
    private val videoMapper: VideoDataMapper
) : VideosRepository {
    override suspend fun getCategories(conference: String?): List<VideosWithCategoriesEntity> =
        configRepository.getRemoteConfig().videosCategories.mapNotNull { videoCategory ->
            if (videoCategory.isMyTeam) {
                // Only the first emission of the favorite-teams flow is read; if the flow is empty
                // or emits null, the my-team category is dropped.
                favoriteTeamsDatabaseSource.get().firstOrNull()?.let { myTeam ->
                    // A favorite team without a video team id skips only the my-team category
                    videoMapper.mapMyTeamVideos(videoApiDataSource.getTeamVideos(1, myTeam.videoTeamId ?: return@mapNotNull null))
                        .takeIf { it.isNotEmpty() }
                        ?.let {
                            // Reached only when the team has at least one video, so the my-team
                            // category is never shown empty.
                            VideosWithCategoriesEntity(videoCategory, myTeam.logoWithoutBackground, it)
                        }
                }

            } else {
                // Unlike the my-team category, these entries are kept even when their video list
                // is empty.
                VideosWithCategoriesEntity(videoCategory, null, getVideosByCategory(1, videoCategory, conference))
            }
        }

    /**
     * Forwards the category's content source, content type and metadata to the API for the
     * requested page.
     */
    override suspend fun getVideosByCategory(
        page: Int,
        videoCategory: VideoCategoryEntity,
        conference: String?
    ): List<VideoEntity> =
        videoMapper.mapVideos(
            videoApiDataSource.getVideosByCategory(
                page = page,
                conference = conference,
                contentSourceId = videoCategory.contentSourceId,
                contentTypeId = videoCategory.contentTypeId,
                metadata = videoCategory.metadata
            )
        )

    override suspend fun getCategoryByVideoId(videoId: String) =
        videoMapper.mapCategory(videoApiDataSource.getVideoById(videoId), false)

    override fun observeIsLoggedIn(): Flow<Boolean> =
        profileRepository.observeIsLoggedIn()

    override fun isLoggedIn(): Boolean =
        profileRepository.isLoggedIn()
}
