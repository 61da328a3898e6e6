/*
 * Drives a video details screen by resolving a video category, paging through that category's
 * videos and folding everything into one State. The category comes either from the constructor or
 * from a lookup by initialVideoId, and each finished lookup triggers a page load. Repository calls
 * run through loadDataWithState, which writes scenes into the category and videos
 * MutableStateFlows. combine then merges those flows with the selected top video, login status and
 * license validity through mapState on bgDispatcher. Page loads are skipped while one is running
 * and after the last page, except for page one.
 */
package com.jalrelix.videos_details.ui

import androidx.lifecycle.viewModelScope
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.cell.ClickItem
import com.jalrelix.conferences.core.repository.ConferencesRepository
import com.jalrelix.nbl.core.entity.CommonErrorEntity
import com.jalrelix.nbl.core.entity.Scene
import com.jalrelix.nbl.core.extensions.dataOrNull
import com.jalrelix.nbl.core.extensions.getDataOrNull
import com.jalrelix.nbl.ui.pagination.PaginationMapper
import com.jalrelix.nbl.ui.vm.BaseStateViewModel
import com.jalrelix.video.core.entity.VideoEntity
import com.jalrelix.video.ui.entity.VideoCategoryUI
import com.jalrelix.videos.core.repository.VideosRepository
import com.jalrelix.videos.ui.VideosAnalytics
import com.jalrelix.videos_details.ui.mapper.VideosDetailsUIMapper
import com.jalrelix.videos_details.ui.models.VideoDetailsUI
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * If videoCategory is given, the category scene starts as Data and no lookup runs. Otherwise it
 * starts as Loading and is filled only when initialVideoId is non-null.
 */
class VideoDetailsViewModel(
    internal val videoRepository: VideosRepository,
    private val conferenceRepository: ConferencesRepository?,
    internal val videoDetailsUIMapper: VideosDetailsUIMapper,
    internal val analytics: VideosAnalytics,
    private val videoCategory: VideoCategoryUI?,
    private val initialVideoId: String?,
) : BaseStateViewModel<VideoDetailsViewModel.State>() {
    /**
     * These job handles are kept so that a new request can cancel the one it replaces.
     */
    private var videoCategoryJob: Job? = null
    private var videosJob: Job? = null
    private var observeVideoCategoryJob: Job? = null
    internal val videoCategorySceneFlow = MutableStateFlow<Scene<VideoCategoryUI>>(
        videoCategory?.let { Scene.Data(it, false) }
            ?: Scene.Loading()
    )

    /**
     * Set by video clicks and overwritten inside combine with whatever top video the mapper chose.
     */
    private val topVideoToSelectFlow = MutableStateFlow<VideoDetailsUI?>(null)
    private val videosStateFlow = MutableStateFlow(videoDetailsUIMapper.mapPagination())
    private val isLicenseValidFlow = MutableStateFlow(false)
    private val onVideoClickListener: (ClickItem<VideoDetailsUI>) -> Unit = { click ->
        topVideoToSelectFlow.value = click.item
    }
    private val onRetryClicked: (ClickItem<CommonErrorEntity>) -> Unit = {
        onRefresh()
    }
    /**
     * SharingStarted.Lazily starts this only on the first collector, and trackAnalytics collects
     * it from init. Writing topVideoToSelectFlow inside combine re-triggers it, but a StateFlow
     * ignores a value equal to its current one, so the loop settles once the mapper keeps
     * returning the same top video.
     */
    override val stateFlow: StateFlow<State> = combine(
        videoCategorySceneFlow,
        videosStateFlow,
        topVideoToSelectFlow,
        videoRepository.observeIsLoggedIn(),
        isLicenseValidFlow
    ) { scene, videosState, topVideo, isLoggedIn, isLicenseValid ->
        val newState = videoDetailsUIMapper.mapState(
            scene,
            videosState,
            topVideo,
            initialVideoId,
            isLoggedIn,
            isLicenseValid,
            onRetryClicked
        )
        // Keep the selected top video in sync with the one the mapper picked
        topVideoToSelectFlow.value = newState.topVideo
        newState
    }
        .flowOn(bgDispatcher)
        .stateIn(viewModelScope, SharingStarted.Lazily, videoDetailsUIMapper.mapState())

    init {
        trackAnalytics()
        onRefresh()
    }

    /**
     * Always returns null; loading is driven by onRefresh and loadNextPage instead.
     */
    override fun getData(force: Boolean): Job? {
        return null
    }

    override fun onRefresh() {
        val videoCategory = videoCategorySceneFlow.value.getDataOrNull()

        // With no category yet, any pending lookup is started and a collector loads a page on each
        // Data scene. Cancelling the old collector first keeps repeated refreshes from stacking
        // several of them.
        if (videoCategory == null) {
            if (initialVideoId != null) {
                loadVideoCategory(initialVideoId)
            }

            observeVideoCategoryJob?.cancel()
            observeVideoCategoryJob = viewModelScope.launch {
                videoCategorySceneFlow.collect { scene ->
                    if (scene is Scene.Data) {
                        loadNextPage()
                    }
                }
            }
        } else {
            // With a known category, a refresh reloads from the first page, and the merge lambda
            // in loadVideos replaces the current list.
            loadNextPage(INITIAL_PAGE)
        }
    }

    fun onLicenseChecked(isValid: Boolean) {
        isLicenseValidFlow.value = isValid
    }

    /**
     * With 20 loaded items, the check is position > 15, so positions 16 to 19 request the next
     * page.
     */
    fun onScrolled(position: Int) {
        val videosState = stateFlow.value.videosState
        // Load the next page once the user is within 5 items of the end
        if (videosState.isPaginationByScrollAllowed &&
            position > videosState.data.size - 5
        ) {
            loadNextPage()
        }
    }

    /**
     * The page defaults to nextPage, falling back to INITIAL_PAGE when it is null. A running load
     * is left alone so that scroll events don't cancel it.
     */
    private fun loadNextPage(page: Int = stateFlow.value.videosState.nextPage ?: INITIAL_PAGE) {
        if (videosJob?.isActive != true) {
            loadVideos(page)
        }
    }

    private fun loadVideoCategory(videoId: String) {
        videoCategoryJob?.cancel()
        videoCategoryJob = loadDataWithState(
            tag = "getCategoryByVideoId",
            force = true,
            getScene = { videoCategorySceneFlow.value },
            setScene = { newScene -> videoCategorySceneFlow.value = newScene },
            block = { videoDetailsUIMapper.mapCategory(videoRepository.getCategoryByVideoId(videoId)) }
        )
    }


    private fun loadVideos(page: Int) {
        // The first page is always allowed, so a refresh still works after the last page has been
        // reached.
        if (page != INITIAL_PAGE && videosStateFlow.value.isLastPage) {
            return
        }

        videosJob?.cancel()

        // Returns without starting a job when the category is unknown. The earlier cancel has
        // already stopped any previous load.
        val category = videoCategorySceneFlow.value.getDataOrNull() ?: return

        videosJob = loadDataWithState(
            tag = "getVideosByCategory",
            force = true,
            getScene = { videosStateFlow.value.scene },
            setScene = { scene ->
                videosStateFlow.value = videoDetailsUIMapper.mapPagination(
                    videosStateFlow.value,
                    scene,
                    videoRepository.isLoggedIn(),
                    topVideoToSelectFlow.value,
                    initialVideoId,
                    // Merge pages: the first page replaces the current data, later pages are appended
                    { currentData, newData -> if (page == INITIAL_PAGE) newData else currentData + newData },
                    onVideoClickListener,
                    onRetryClicked
                )
            },
            block = {
                val videos = videoRepository.getVideosByCategory(
                    page,
                    category.category,
                    conferenceRepository?.getSelectedConference()?.videoId
                )
                PaginationMapper.State.PageInfo(
                    data = videos,
                    currentPage = page,
                    nextPage = if (videos.isNotEmpty()) page + 1 else null
                )
            }
        )
    }

    private fun trackAnalytics() {
        viewModelScope.launch {
            // Reports an opened category on every category scene whose category has a
            // contentTypeId.
            videoCategorySceneFlow.collect { scene ->
                scene.dataOrNull?.category?.contentTypeId?.let { contentType ->
                    analytics.onVideoCategoryOpened(videoDetailsUIMapper.getScreenView(), contentType)
                }
            }
        }
        viewModelScope.launch {
            // Holds the last title handled, so a title is reported only when it changes to a new
            // non-null value. A change to null resets it, so the same title is reported again if
            // it returns.
            val trackedTitle = AtomicReference<String?>()
            stateFlow.collect { state ->
                val title = state.topVideo?.title
                if (trackedTitle.get() != title) {
                    trackedTitle.set(title)
                    title?.let { analytics.onVideoDetailsOpened(it) }
                }
            }
        }
    }

    companion object {
        private const val INITIAL_PAGE = 1
    }

    /**
     * The screen state built by the mapper, with the current page data in videosState.
     */
    data class State(
        val topVideo: VideoDetailsUI?,
        val cells: List<Cell<*>>,
        val isLicenseValid: Boolean,
        val videosState: PaginationMapper.State<Int, List<VideoEntity>>,
    )
}
