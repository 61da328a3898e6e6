/*
 * Shows a videos screen whose content follows the selected conference. Refresh and resume restart
 * a collection of the conference stream. Each emitted conference is stored in conferenceFlow and
 * starts a categories load, and that load writes its scene into videosSceneFlow. stateFlow
 * combines that scene with the login status and maps it to State with clickable cells. Clicks on a
 * video or on "see more" are sent out through single live events.
 */
package com.jalrelix.videos.ui

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.cell.ClickItem
import com.jalrelix.conferences.core.entity.SelectedConferenceEntity
import com.jalrelix.conferences.core.entity.isDifferentConference
import com.jalrelix.conferences.core.repository.ConferencesRepository
import com.jalrelix.nbl.core.entity.CommonErrorEntity
import com.jalrelix.nbl.core.entity.Scene
import com.jalrelix.nbl.ui.vm.BaseStateViewModel
import com.jalrelix.nbl.ui.vm.SingleLiveEvent
import com.jalrelix.video.core.entity.VideosWithCategoriesEntity
import com.jalrelix.video.ui.entity.VideoUI
import com.jalrelix.video.ui.entity.VideosWithCategoryUI
import com.jalrelix.videos.core.repository.VideosRepository
import com.jalrelix.videos.ui.mapper.VideosUIMapper
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class VideosViewModel(
    private val videosRepository: VideosRepository,
    private val videosUIMapper: VideosUIMapper,
    private val analytics: VideosAnalytics,
    private val conferenceRepository: ConferencesRepository?,
) : BaseStateViewModel<VideosViewModel.State>() {

    /**
     * Each job is cancelled before it is replaced, so at most one conference collection and one
     * video load run at a time.
     */
    private var conferenceJob: Job? = null
    private var videosJob: Job? = null

    val videoClicked: SingleLiveEvent<VideoUI> = SingleLiveEvent()
    val seeMoreClicked: SingleLiveEvent<VideosWithCategoryUI> = SingleLiveEvent()

    /**
     * Retry restarts the conference collection, which reloads the videos in turn.
     */
    private val onRetryClicked = { _: ClickItem<CommonErrorEntity> -> onRefresh() }
    private val onSeeMoreCLicked = { click: ClickItem<VideosWithCategoryUI> -> seeMoreClicked.value = click.item }
    private val onVideoClicked = { click: ClickItem<VideoUI> -> videoClicked.value = click.item }
    /**
     * Starts as Loading, so the screen shows a loading scene until the first load sets a result.
     */
    private val videosSceneFlow = MutableStateFlow<Scene<List<VideosWithCategoriesEntity>>>(Scene.Loading())
    /**
     * Keeps the last conference seen, so the next emission can be checked for a change.
     */
    internal val conferenceFlow = MutableStateFlow<SelectedConferenceEntity?>(null)

    /**
     * Cells are rebuilt whenever the scene or the login status changes. With Lazily, the work
     * starts at the first collector, and the mapper's default state is shown until then.
     */
    override val stateFlow: StateFlow<State> = videosSceneFlow
        .combine(videosRepository.observeIsLoggedIn()) { scene, isLoggedIn ->
            videosUIMapper.mapState(
                newScene = scene,
                isLoggedIn = isLoggedIn,
                onRetryClicked = onRetryClicked,
                videoClicked = onVideoClicked,
                seeMoreClicked = onSeeMoreCLicked
            )
        }
        .flowOn(bgDispatcher)
        .stateIn(viewModelScope, SharingStarted.Lazily, videosUIMapper.mapState())

    override fun onRefresh() {
        loadConferences()
    }

    override fun onResume(owner: LifecycleOwner) {
        loadConferences()
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        // Only the conference collection stops here, and an ongoing video load keeps running.
        conferenceJob?.cancel()
    }

    private fun loadConferences() {
        conferenceJob?.cancel()
        conferenceJob = viewModelScope.launch {
            // Without a repository, a single null is emitted, so videos load once with no
            // conference filter.
            val conferences = conferenceRepository?.observeConference() ?: flowOf(null)
            conferences
                // errors from the conference stream are ignored
                .catch { }
                .collect { conference ->
                    val force = conference.isDifferentConference(conferenceFlow.value)
                    conferenceFlow.value = conference
                    loadVideos(conference, force)
                }
        }
    }

    internal fun loadVideos(conference: SelectedConferenceEntity?, force: Boolean) {
        analytics.onVideoOpened(
            screenView = videosUIMapper.getScreenView(),
            conferenceVideoId = conference?.videoId,
            conference = conference?.conferenceName,
        )
        // Cancelling the earlier load keeps an outdated result from overwriting the scene for a
        // newer conference.
        videosJob?.cancel()
        videosJob = loadDataWithState(
            tag = "getVideosMain",
            force = force,
            getScene = { videosSceneFlow.value },
            setScene = { videosSceneFlow.value = it },
            block = { videosRepository.getCategories(conference = conference?.videoId) }
        )
    }

    /**
     * Returns null because loading goes through loadVideos instead.
     */
    override fun getData(force: Boolean): Job? = null

    data class State(
        val scene: Scene<List<VideosWithCategoriesEntity>>,
        val cells: List<Cell<*>>,
    )
}
