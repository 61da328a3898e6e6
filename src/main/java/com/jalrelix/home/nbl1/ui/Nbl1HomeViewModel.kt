/*
 * Builds the home screen state by merging nine flows into one StateFlow through the UI mapper: the
 * selected conference, content, matches, paged news, login status, a story index, two story load
 * scenes and the user id. On resume the view model starts observing the conference, the user id
 * and the story index. Each conference emission forces a reload of content, matches and the first
 * news page. On pause only the conference observer is cancelled. Callbacks handed to the mapper
 * write back into the private story flows, so UI events feed the same combined state.
 */
package com.jalrelix.home.nbl1.ui

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import com.jalrelix.conferences.core.entity.ConferenceEntity
import com.jalrelix.conferences.core.entity.SelectedConferenceEntity
import com.jalrelix.home.core.entity.HomeContentEntity
import com.jalrelix.home.core.entity.HomeMediaEntity
import com.jalrelix.home.core.repository.Nbl1HomeRepository
import com.jalrelix.home.nbl1.ui.mapper.Nbl1HomeUIMapper
import com.jalrelix.home.ui.BaseHomeViewModel
import com.jalrelix.home.ui.HomeAnalytics
import com.jalrelix.match.core.entity.MatchEntity
import com.jalrelix.nbl.core.entity.Scene
import com.jalrelix.nbl.core.extensions.toData
import com.jalrelix.nbl.core.extensions.toError
import com.jalrelix.nbl.core.extensions.toLoading
import com.jalrelix.nbl.core.utils.combine
import com.jalrelix.nbl.ui.pagination.PaginationMapper
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn

class Nbl1HomeViewModel(
    private val homeRepository: Nbl1HomeRepository,
    homeUIMapper: Nbl1HomeUIMapper,
    analytics: HomeAnalytics
) : BaseHomeViewModel(
    homeUIMapper, analytics
) {
    /**
     * Holds the running conference observer so that loadConferences and onPause can cancel it,
     * which keeps at most one collector reloading data per emission.
     */
    private var conferenceJob: Job? = null

    private var storylyIndexJob: Job? = null

    private var userIdJob: Job? = null

    /**
     * Stays null until the repository emits; with a null conference every request parameter taken
     * from it is null too.
     */
    private val conferenceFlow = MutableStateFlow<SelectedConferenceEntity?>(null)
    private val isLoggedInFlow: Flow<Boolean> = homeRepository.observeIsLoggedIn()

    /**
     * Handed to the mapper as the league toggle: true selects the MEN division, false selects
     * WOMEN, and the choice is passed to the repository.
     */
    private val onLeagueChanged: (Boolean) -> Unit = { isMens: Boolean ->
        val division: ConferenceEntity.DivisionType =
            if (isMens) ConferenceEntity.DivisionType.MEN
            else ConferenceEntity.DivisionType.WOMEN

        homeRepository.onDivisionChanged(division)
    }

    /**
     * Seeded synchronously from the repository, so the first combined state already has a user id
     * before observeUserId emits.
     */
    private val userIdFlow = MutableStateFlow(homeRepository.userId)

    /**
     * Starts at 0 until loadStorylyIndex stores the repository's value.
     */
    private val storylyIndexSceneFlow = MutableStateFlow(0)
    /**
     * Both story scenes start as Loading; the callbacks below move them through toLoading, toData
     * and toError, always keeping the previous scene as their base.
     */
    private val storylyCircleSceneFlow = MutableStateFlow<Scene<Int>>(Scene.Loading())
    private val storylyCardSceneFlow = MutableStateFlow<Scene<Int>>(Scene.Loading())

    private val onStorylyCircleLoading: () -> Unit = {
        storylyCircleSceneFlow.value = storylyCircleSceneFlow.value.toLoading(false)
    }

    private val onStorylyCircleLoaded: (Int) -> Unit = { count: Int ->
        storylyCircleSceneFlow.value = storylyCircleSceneFlow.value.toData(count)
    }

    // Storyly reports no cause on failure, so a placeholder exception is mapped
    private val onStorylyCircleLoadFailed: () -> Unit = {
        storylyCircleSceneFlow.value = storylyCircleSceneFlow.value.toError(
            errorUIMapper.mapError(NullPointerException()),
            false
        )
    }

    private val onStorylyCardLoading: () -> Unit = {
        storylyCardSceneFlow.value = storylyCardSceneFlow.value.toLoading(false)
    }

    private val onStorylyCardLoaded: (Int) -> Unit = { count: Int ->
        storylyCardSceneFlow.value = storylyCardSceneFlow.value.toData(count)
    }

    /**
     * Mirrors the circle failure handler, including the placeholder exception.
     */
    private val onStorylyCardLoadFailed: () -> Unit = {
        storylyCardSceneFlow.value = storylyCardSceneFlow.value.toError(
            errorUIMapper.mapError(NullPointerException()),
            false
        )
    }

    /**
     * Any emission from any of the nine inputs re-runs mapState with the latest value of each, off
     * the main thread on bgDispatcher. With Lazily, collection begins at the first subscriber and
     * lasts for the life of viewModelScope; until then subscribers see the empty mapState()
     * result.
     */
    override val stateFlow: StateFlow<BaseHomeViewModel.State> = combine(
        conferenceFlow,
        contentSceneFlow,
        matchesSceneFlow,
        newsPageFlow,
        isLoggedInFlow,
        storylyIndexSceneFlow,
        storylyCircleSceneFlow,
        storylyCardSceneFlow,
        userIdFlow
    ) { conference: SelectedConferenceEntity?,
        content: Scene<HomeContentEntity>,
        matches: Scene<List<MatchEntity>>,
        news: PaginationMapper.State<Int, List<HomeMediaEntity>>,
        isLoggedIn: Boolean,
        storylyIndex: Int,
        storylyCircle: Scene<Int>,
        storylyCard: Scene<Int>,
        userId: String?
        ->
        homeUIMapper.mapState(
            conference,
            content,
            matches,
            news,
            isLoggedIn,
            storylyIndex,
            storylyCircle,
            storylyCard,
            userId,
            onMediaClickListener,
            onVideoClickListener,
            onSeeMoreClickListener,
            matchClicksHandler,
            onSeeAllGamesClicked,
            onLeagueChanged,
            onRetryClicked,
            onStorylyCircleLoading,
            onStorylyCircleLoaded,
            onStorylyCircleLoadFailed,
            onStorylyCardLoading,
            onStorylyCardLoaded,
            onStorylyCardLoadFailed,
        )
    }.flowOn(bgDispatcher)
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Lazily,
            initialValue = homeUIMapper.mapState(),
        )

    /**
     * Reloads use the currently held conference without forcing, so the news page state is not
     * reset as it is after a conference change.
     */
    override fun onRefresh() {
        val conference = conferenceFlow.value
        loadContent(conference, force = false)
        loadMatches(conference, force = false)
        loadNews(conference, page = 1, force = false)
        // Change the index and restore it so the stories get reloaded
        val storylyIndex = storylyIndexSceneFlow.value
        // For example, a stored index of 3 is set to 4 and then back to 3.
        storylyIndexSceneFlow.value = storylyIndex + 1
        storylyIndexSceneFlow.value = storylyIndex
    }

    override fun onResume(owner: LifecycleOwner) {
        loadConferences()
        loadUserId()
        loadStorylyIndex()
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        // Only the conference observer stops here; the user id collector keeps running until the
        // next onResume replaces it.
        conferenceJob?.cancel()
    }

    private fun loadConferences() {
        // Cancelling first means repeated onResume calls do not stack collectors. The empty catch
        // swallows any upstream error, which ends the flow without changing state.
        conferenceJob?.cancel()
        conferenceJob = viewModelScope.launch {
            homeRepository.observeConference()
                .catch { }
                .collect { conference ->
                    conferenceFlow.value = conference
                    // Forced loads run for every conference emission, even when the same
                    // conference is emitted again.
                    loadContent(conference, force = true)
                    loadMatches(conference, force = true)
                    loadNews(conference, page = 1, force = true)
                }
        }
    }

    /**
     * Public reload entry point; it reuses the held conference and does not force.
     */
    override fun loadContent() = loadContent(conferenceFlow.value, force = false)

    private fun loadContent(conference: SelectedConferenceEntity?, force: Boolean) =
        loadContent(force) {
                // For the NBL2022 type the conference name is sent as null, while the video id is
                // still passed whenever a conference is present.
                val skipConferenceId = conference?.type == ConferenceEntity.ConferenceType.NBL2022
                homeRepository.getContent(
                    conferenceName = if (skipConferenceId) null else conference?.conferenceName,
                    conferenceVideoId = conference?.videoId
                )
            }

    override fun loadMatches() = loadMatches(conferenceFlow.value, force = false)

    private fun loadMatches(conference: SelectedConferenceEntity?, force: Boolean) =
        loadMatches(force) {
            // The same NBL2022 rule drops the season id, while the video id is kept.
            val skipConferenceId =
                conference?.type == ConferenceEntity.ConferenceType.NBL2022
            homeRepository.getMatches(
                if (skipConferenceId) null else conference?.seasonId,
                conference?.videoId
            )
        }

    override fun loadNews(page: Int) =
        loadNews(conferenceFlow.value, page = page, force = false)

    private fun loadNews(conference: SelectedConferenceEntity?, page: Int, force: Boolean) {
        // A forced load first replaces the pagination state with the mapper's default page,
        // discarding earlier pages. The page loader itself takes no force flag.
        if (force) newsPageFlow.value = homeUIMapper.defaultPage()

        loadNews(page = page) {
            val skipConferenceId =
                conference?.type == ConferenceEntity.ConferenceType.NBL2022
            homeRepository.getHomeNews(
                conferenceName = if (skipConferenceId) null else conference?.conferenceName,
                page = page,
            )
        }
    }

    private fun loadUserId() {
        userIdJob?.cancel()
        userIdJob = viewModelScope.launch {
            // Errors are swallowed as in loadConferences, leaving userIdFlow at its last value.
            homeRepository.observeUserId()
                .catch { }
                .collect { userId ->
                    userIdFlow.value = userId
                }
        }
    }

    private fun loadStorylyIndex() {
        storylyIndexJob?.cancel()
        storylyIndexJob = viewModelScope.launch {
            // The repository read runs on bgDispatcher, and writing the MutableStateFlow value
            // from that thread is allowed.
            withContext(bgDispatcher) {
                storylyIndexSceneFlow.value = homeRepository.getStorylyIndex()
            }
        }
    }
}
