/*
 * Pages the videos of the observed match into a display state that also reflects the login status.
 * loadVideos reads the match's videosId and fetches one page from the repository. It then writes
 * the mapped pagination state into videosStateFlow, which stateFlow combines with the repository's
 * login flow on the background dispatcher. The first page loads at construction and on refresh.
 * Later pages come from scrolling near the end or from the retry action, and each new load cancels
 * the one before it.
 */
package com.jalrelix.matchcenter.videos.ui

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import com.jalrelix.compositeadapter.cell.ClickItem
import com.jalrelix.matchcenter.base.ui.utils.MatchObserver
import com.jalrelix.matchcenter.videos.core.repository.MatchCenterVideosRepository
import com.jalrelix.matchcenter.videos.ui.mapper.MatchCenterVideoUIMapper
import com.jalrelix.nbl.core.entity.CommonErrorEntity
import com.jalrelix.nbl.ui.pagination.PaginationMapper
import com.jalrelix.nbl.ui.vm.BaseStateViewModel
import com.jalrelix.nbl.ui.vm.SingleLiveEvent
import com.jalrelix.video.core.entity.VideoEntity
import com.jalrelix.video.ui.entity.VideoUI
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class MatchCenterVideosViewModel(
    private val matchObserver: MatchObserver,
    private val matchCenterVideosRepository: MatchCenterVideosRepository,
    private val videosUIMapper: MatchCenterVideoUIMapper,
    private val analytics: MatchCenterVideosAnalytics,
) : BaseStateViewModel<PaginationMapper.State<Int, List<VideoEntity>>>() {

    companion object {
        private const val INITIAL_PAGE = 1
    }

    /**
     * Kept so that starting a new load can cancel a load that is still running.
     */
    private var videosJob: Job? = null

    val videoClicked = SingleLiveEvent<VideoUI>()

    private val videosStateFlow = MutableStateFlow(videosUIMapper.defaultPage())

    /**
     * Started lazily, so until the first collector subscribes, reads of value return defaultPage
     * even after pages have loaded.
     */
    override val stateFlow: StateFlow<PaginationMapper.State<Int, List<VideoEntity>>> = combine(
        videosStateFlow,
        matchCenterVideosRepository.observeIsLoggedIn(),
    ) { videos, isLoggedIn ->
        videosUIMapper.updateVideos(videos, isLoggedIn)
    }.flowOn(bgDispatcher)
        .stateIn(viewModelScope, SharingStarted.Lazily, videosUIMapper.defaultPage())

    private val onVideoClickListener: (ClickItem<VideoUI>) -> Unit = { click ->
        videoClicked.value = click.item
    }

    /**
     * Retries with the state's nextPage and does nothing when nextPage is null.
     */
    private val onRetryClicked: (ClickItem<CommonErrorEntity>) -> Unit = {
        stateFlow.value.nextPage?.let { loadVideos(it) }
    }

    init {
        loadVideos(INITIAL_PAGE)
    }

    override fun getData(force: Boolean): Job? = null

    fun onScrolled(position: Int) {
        if (stateFlow.value.isPaginationByScrollAllowed) {
            // Request the next page once the list is scrolled near its last items
            if (position > stateFlow.value.data.size - 5 && job?.isActive != true) {
                val nextPage = stateFlow.value.nextPage
                nextPage?.let { loadVideos(it) }
            }
        }
    }

    override fun onRefresh() {
        loadVideos(INITIAL_PAGE)
    }

    private fun loadVideos(page: Int) {
        // Later pages are skipped once the state marks the last page, but the first page always
        // loads so a refresh can restart paging.
        if (page != INITIAL_PAGE && stateFlow.value.isLastPage) return
        videosJob?.cancel()
        videosJob = loadDataWithState(
            tag = "getVideosByMatch",
            force = true,
            getScene = { videosStateFlow.value.scene },
            setScene = { newScene ->
                videosStateFlow.value = videosUIMapper.mapPagination(
                    state = stateFlow.value,
                    scene = newScene,
                    isLoggedIn = matchCenterVideosRepository.isLoggedIn(),
                    selectData = { oldData, newData ->
                        if (page != INITIAL_PAGE) {
                            // Later pages append to the loaded list, so 20 loaded plus 20 new
                            // gives 40, while the first page replaces it and a refresh drops older
                            // pages.
                            oldData + newData
                        } else {
                            newData
                        }
                    },
                    onClickListener = onVideoClickListener,
                    onRetryListener = onRetryClicked,
                )
            },
            flow = matchObserver.observeMatch().map { match ->
                val videosId = match.videosId
                // A null or blank videosId yields an empty page without calling the repository.
                val videos = if (videosId.isNullOrBlank()) {
                    emptyList()
                } else {
                    matchCenterVideosRepository.getVideosByMatch(
                        videosId = videosId,
                        page = page
                    )
                }
                // An empty page ends paging with a null nextPage, and otherwise page 3 gives
                // nextPage 4.
                val nextPage = if (videos.isEmpty()) null else page + 1
                PaginationMapper.State.PageInfo(videos, page, nextPage)
            }
        )
    }
    /**
     * The screen view is reported only when a match is already known.
     */
    override fun onResume(owner: LifecycleOwner) {
        matchObserver.match?.let { match ->
            analytics.openMatchCenterVideos(videosUIMapper.screenView, match.id)
        }
    }
}
