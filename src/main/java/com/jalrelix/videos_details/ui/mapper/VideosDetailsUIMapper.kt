/*
 * Builds view-model state for a video details screen: an initial loading state, and states that
 * combine a category scene with a paginated video list. The pagination mapper turns paged video
 * entities into VideoItemCell instances, and getSelectedVideo picks one video to flag as playing
 * now. mapState later runs that selection again over the cells already built, updating the playing
 * and lock flags without rebuilding the cells. It then reads the playing video back out of the
 * cells. The two spacing decorations are converted from dp to pixels once, when the mapper is
 * created.
 */
package com.jalrelix.videos_details.ui.mapper

import android.app.Application
import com.galvimex.kotlin.extensions.dpToPx
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.cell.ClickItem
import com.jalrelix.compositeadapter.decoration.SpaceItemDecoration
import com.jalrelix.nbl.core.entity.CommonErrorEntity
import com.jalrelix.nbl.core.entity.Scene
import com.jalrelix.nbl.ui.mapper.BaseSceneMapper
import com.jalrelix.nbl.ui.pagination.PaginationMapper
import com.jalrelix.nbl.ui.utils.mapDate
import com.jalrelix.video.core.entity.VideoCategoryEntity
import com.jalrelix.video.core.entity.VideoEntity
import com.jalrelix.video.ui.entity.VideoCategoryUI
import com.jalrelix.video.ui.mapper.VideoUIMapper
import com.jalrelix.videos_details.ui.R
import com.jalrelix.videos_details.ui.VideoDetailsViewModel
import com.jalrelix.videos_details.ui.cells.VideoItemCell
import com.jalrelix.videos_details.ui.models.VideoDetailsUI

class VideosDetailsUIMapper(
    private val app: Application,
    private val baseSceneMapper: BaseSceneMapper,
    private val paginationMapper: PaginationMapper,
    private val videoUIMapper: VideoUIMapper
) {

    /**
     * The first cell uses 16 dp for all four spacing values.
     */
    private val firstVideoCellDecoration: SpaceItemDecoration<Cell<*>> = SpaceItemDecoration(
        app.dpToPx(16f).toInt(),
        app.dpToPx(16f).toInt(),
        app.dpToPx(16f).toInt(),
        app.dpToPx(16f).toInt()
    )

    /**
     * This matches the first cell's spacing except that the first value is 0. mapVideosToCells
     * chooses between the two by index.
     */
    private val videoCellDecoration: SpaceItemDecoration<Cell<*>> = SpaceItemDecoration(
        0,
        app.dpToPx(16f).toInt(),
        app.dpToPx(16f).toInt(),
        app.dpToPx(16f).toInt()
    )

    /**
     * The initial state has no playing video, no category cells and the license flag false. Its
     * pagination state comes from mapPagination() and is loading, with empty lists.
     */
    fun mapState() = VideoDetailsViewModel.State(
        null,
        emptyList(),
        false,
        mapPagination()
    )

    fun mapState(
        videoCategoryScene: Scene<VideoCategoryUI>,
        videosState: PaginationMapper.State<Int, List<VideoEntity>>,
        topVideoToSelect: VideoDetailsUI?,
        initialVideoId: String?,
        isLoggedIn: Boolean,
        isLicenseValid: Boolean,
        onRetryClicked: (ClickItem<CommonErrorEntity>) -> Unit
    ): VideoDetailsViewModel.State {
        // The cells are updated first so that findPlayingNowVideo reads the new isPlayingNow flags
        // rather than the stale ones.
        val contentState = updateVideos(
            videosState,
            topVideoToSelect,
            initialVideoId,
            isLoggedIn
        )
        return VideoDetailsViewModel.State(
            findPlayingNowVideo(contentState),
            baseSceneMapper.mapSceneToCells(
                videoCategoryScene,
                onRetryClicked
            ) { emptyList() },
            isLicenseValid,
            contentState
        )
    }

    private fun findPlayingNowVideo(
        videosState: PaginationMapper.State<Int, List<VideoEntity>>
    ): VideoDetailsUI? {
        // Returns the data of the first VideoItemCell whose isPlayingNow is true and skips every
        // other kind of cell. It returns null when no cell is flagged, for example when the
        // content is empty.
        return videosState.content.firstNotNullOfOrNull { cell ->
            (cell as? VideoItemCell)?.data?.takeIf { it.isPlayingNow }
        }
    }

    private fun updateVideos(
        videosState: PaginationMapper.State<Int, List<VideoEntity>>,
        topVideoToSelect: VideoDetailsUI?,
        initialVideoId: String?,
        isLoggedIn: Boolean
    ): PaginationMapper.State<Int, List<VideoEntity>> {
        val videoToSelect = getSelectedVideo(
            videos = videosState.data,
            topVideoToSelect = topVideoToSelect,
            initialVideoId = initialVideoId
        )
        return videosState.copy(
            content = videosState.content.map {
                // Cells that are not video cells pass through unchanged.
                if (it !is VideoItemCell) {
                    it
                } else {
                    // Only the two flags change. showLock depends only on isLoggedIn, so a change
                    // of login state reaches every cell without remapping the entities.
                    it.copy(
                        data = it.data.copy(
                            isPlayingNow = it.data.id == videoToSelect?.id,
                            showLock = videoUIMapper.showLock(isLoggedIn)
                        )
                    )
                }
            }
        )
    }

    fun mapCategory(videoCategory: VideoCategoryEntity): VideoCategoryUI =
        videoUIMapper.mapCategory(videoCategory)

    fun mapPagination() =
        PaginationMapper.State<Int, List<VideoEntity>>(
            Scene.Loading(),
            emptyList(),
            emptyList(),
            0,
            null,
            false,
            true
        )

    /**
     * Merges a new page scene into the current state through the pagination mapper. sumData
     * combines the old and new entity lists. getErrorCell passes the isEmpty flag as
     * isUiReplacement, and mapToCells builds video cells that use the same selection rule as
     * updateVideos.
     */
    fun mapPagination(
        currentState: PaginationMapper.State<Int, List<VideoEntity>>,
        newScene: Scene<PaginationMapper.State.PageInfo<Int, List<VideoEntity>>>,
        isLoggedIn: Boolean,
        topVideoToSelect: VideoDetailsUI?,
        initialVideoId: String?,
        sumData: (List<VideoEntity>, List<VideoEntity>) -> List<VideoEntity>,
        onVideoClickListener: (ClickItem<VideoDetailsUI>) -> Unit,
        onVideoRetryClicked: (ClickItem<CommonErrorEntity>) -> Unit
    ): PaginationMapper.State<Int, List<VideoEntity>> = paginationMapper.mapToPageInformation(
        currentState = currentState,
        newScene = newScene,
        sumData = sumData,
        getErrorCell = { isEmpty, error ->
            baseSceneMapper.getErrorCell(isUiReplacement = isEmpty, error = error, onRetryClicked = onVideoRetryClicked)
        },
        mapToCells = { videos ->
            mapVideosToCells(videos, isLoggedIn, topVideoToSelect, initialVideoId, onVideoClickListener)
        }
    )

    private fun mapVideosToCells(
        videos: List<VideoEntity>,
        isLoggedIn: Boolean,
        topVideoToSelect: VideoDetailsUI?,
        initialVideoId: String?,
        onVideoClickListener: (ClickItem<VideoDetailsUI>) -> Unit
    ): List<Cell<*>> {
        val videoToSelect = getSelectedVideo(
            videos = videos,
            topVideoToSelect = topVideoToSelect,
            initialVideoId = initialVideoId
        )
        // Index 0 refers to the first entry of the list passed in here, and only that entry gets
        // the first-cell decoration.
        return videos.mapIndexed { index, videoEntity ->
            VideoItemCell(
                data = mapVideoDetails(
                    video = videoEntity,
                    isPlayingNow = videoToSelect?.id == videoEntity.id,
                    isLoggedIn = isLoggedIn
                ),
                decoration = if (index == 0) firstVideoCellDecoration else videoCellDecoration,
                onClickListener = onVideoClickListener
            )
        }
    }

    private fun getSelectedVideo(
        videos: List<VideoEntity>,
        topVideoToSelect: VideoDetailsUI?,
        initialVideoId: String?
    ): VideoEntity? {
        // the top video's id takes precedence; falls back to the first video
        val selectedVideoId = topVideoToSelect?.id ?: initialVideoId
        // Example: with a top video id "b" and initialVideoId "c", the lookup uses "b". If no
        // entity has "b", the result is videos[0]. When both ids are null, find matches only an
        // entity whose id is null and otherwise falls back to the first. An empty list gives null.
        return videos.find { it.id == selectedVideoId } ?: videos.firstOrNull()
    }

    /**
     * dateString is formatted from startTime by mapDate, using the application context.
     */
    private fun mapVideoDetails(video: VideoEntity, isPlayingNow: Boolean, isLoggedIn: Boolean) =
        VideoDetailsUI(
            id = video.id,
            title = video.title,
            imageUrl = video.image,
            dateString = mapDate(video.startTime, app),
            content = video.content,
            isPlayingNow = isPlayingNow,
            showLock = videoUIMapper.showLock(isLoggedIn)
        )

    /**
     * Reads the analytics screen-view name from the module's string resources.
     */
    fun getScreenView(): String = app.getString(R.string.analytics_screen_view)

}
