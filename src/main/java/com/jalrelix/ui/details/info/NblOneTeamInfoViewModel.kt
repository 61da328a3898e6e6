/*
 * Builds the team info screen state by combining this screen's socials, news and stats flows with
 * the parent view model's header and conference flows, then mapping them into cells on a
 * background dispatcher. Creating the view model calls onRefresh, which starts all three loads,
 * and each load cancels its own previous job first. News is paginated: page 1 replaces the list
 * and later pages are appended, and scrolling near the end requests the next page. Click lambdas
 * passed to the mapper turn user taps into one-shot events for opening web links and news details.
 */
package com.jalrelix.ui.details.info

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope

import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.cell.ClickItem
import com.jalrelix.core.repository.NblOneTeamsDetailsRepository
import com.jalrelix.home.core.entity.HomeMediaEntity
import com.jalrelix.home.ui.entity.HomeMediaUI
import com.jalrelix.nbl.core.entity.CommonErrorEntity
import com.jalrelix.nbl.core.entity.Scene
import com.jalrelix.nbl.core.extensions.getDataOrNull
import com.jalrelix.nbl.ui.pagination.PaginationMapper
import com.jalrelix.nbl.ui.vm.BaseStateViewModel
import com.jalrelix.nbl.ui.vm.SingleLiveEvent
import com.jalrelix.teams.core.entity.TeamInfoEntity
import com.jalrelix.teams.core.entity.TeamInfoParams
import com.jalrelix.teams.core.entity.TeamStatsEntity
import com.jalrelix.teams.ui.details.TeamDetailsAnalytics
import com.jalrelix.ui.details.TeamOneDetailsViewModel
import com.jalrelix.ui.mapper.NblOneTeamInfoUiMapper

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn

internal class NblOneTeamInfoViewModel(
    private val params: TeamInfoParams,
    private val parentViewModel: TeamOneDetailsViewModel,
    private val teamsRepository: NblOneTeamsDetailsRepository,
    private val teamInfoUiMapper: NblOneTeamInfoUiMapper,
    private val analytics: TeamDetailsAnalytics,
): BaseStateViewModel<NblOneTeamInfoViewModel.State>() {

    data class State(
        val isRefreshing: Boolean,
        val cells: List<Cell<*>>,
    )

    /**
     * Each job holds its section's latest load, so that load can be cancelled before the section
     * is requested again.
     */
    private var newsJob: Job? = null
    private var statsJob: Job? = null
    private var teamJob: Job? = null

    val openWebLiveData = SingleLiveEvent<String>()
    val openNewsDetails = SingleLiveEvent<String>()

    /**
     * Holds the accumulated news items, the scene of the latest request and nextPage, starting
     * from the mapper's default page.
     */
    private val teamNewsPageFlow:
            MutableStateFlow<PaginationMapper.State<Int, List<HomeMediaEntity>>> =
        MutableStateFlow(teamInfoUiMapper.defaultPage())
    private val teamSocialsFlow: MutableStateFlow<Scene<TeamInfoEntity>> =
        MutableStateFlow(Scene.Loading())
    private val teamStatsFlow: MutableStateFlow<Scene<TeamStatsEntity>> =
        MutableStateFlow(Scene.Loading())

    /**
     * A null url is ignored, so no event is emitted.
     */
    private val onOpenWebClickListener = { url: String? ->
        if (url != null) openWebLiveData.value = url
    }

    private val onMediaClickListener = { item: ClickItem<HomeMediaUI> ->
        openNewsDetails.value = item.item.id
    }

    /**
     * A retry on a section error reloads all three sections, not only the one that failed.
     */
    private val onRetryClicked = { _: ClickItem<CommonErrorEntity> ->
        onRefresh()
    }

    /**
     * Retries only the page that nextPage points to; when nextPage is null, nothing happens.
     */
    private val onNewsRetryClicked: (ClickItem<CommonErrorEntity>) -> Unit = {
        teamNewsPageFlow.value.nextPage?.let { loadNews(it) }
    }

    /**
     * The conference value is discarded, but each of its emissions still triggers a remap. With
     * Lazily, mapping starts at the first collector, and until then readers get the mapper's
     * no-argument state.
     */
    @Suppress("OPT_IN_USAGE")
    override val stateFlow: StateFlow<State> = combine(
        teamSocialsFlow,
        teamNewsPageFlow,
        parentViewModel.teamHeaderFlow,
        teamStatsFlow,
        parentViewModel.conferenceFlow,
    ) { scene, state, entity, scene1, _ ->
        teamInfoUiMapper.mapState(
            team = entity,
            teamStats = scene1,
            teamSocials = scene,
            teamNews = state,
            onRetryClicked = onRetryClicked,
            onNewsRetryClicked = onNewsRetryClicked,
            onOpenWebClickListener = onOpenWebClickListener
        )
    }.flowOn(bgDispatcher)
        .stateIn(viewModelScope, SharingStarted.Lazily, teamInfoUiMapper.mapState())

    init {
        onRefresh()
    }

    /**
     * Analytics fire on every resume, not only the first.
     */
    override fun onResume(owner: LifecycleOwner) {
        analytics.openInfo(
            teamId = params.teamId,
            teamName = params.teamName,
            screenView = teamInfoUiMapper.getScreenView()
        )
    }

    fun onScrolled(position: Int) {
        // Requests the next page once the list is scrolled within 5 items of its end
        if (teamNewsPageFlow.value.isPaginationByScrollAllowed && position > teamNewsPageFlow.value.data.size - 5 &&
            !(job?.isActive ?: false)
        ) {
            // For example, with 20 loaded items any position of 16 or more passes the distance
            // check.
            teamNewsPageFlow.value.nextPage?.let { loadNews(it) }
        }
    }

    override fun onRefresh() {
        loadTeamSocials()
        loadTeamStats()
        loadNews(INITIAL_PAGE)
    }

    /**
     * force is true only while no socials data has arrived, so a refresh that already has data
     * passes false.
     */
    private fun loadTeamSocials() {
        teamJob?.cancel()
        teamJob = loadDataWithState(
            tag = "getTeamSocials",
            force = teamSocialsFlow.value.getDataOrNull() == null,
            getScene = { teamSocialsFlow.value },
            setScene = { teamSocialsFlow.value = it },
            block = { teamsRepository.getTeamSocials(params.teamName) },
        )
    }

    /**
     * Unlike socials, stats come from a repository flow rather than a suspend block.
     */
    private fun loadTeamStats() {
        statsJob?.cancel()
        statsJob = loadDataWithState(
            tag = "getTeamStats",
            force = teamStatsFlow.value.getDataOrNull() == null,
            getScene = { teamStatsFlow.value },
            setScene = { teamStatsFlow.value = it },
            flow = teamsRepository.getTeamStats(params.teamId),
        )
    }

    private fun loadNews(page: Int) {
        // Page 1 is always allowed, so a refresh still works after the last page has been reached.
        if (page != INITIAL_PAGE && teamNewsPageFlow.value.isLastPage) return
        newsJob?.cancel()
        // News always passes force true, unlike socials and stats.
        newsJob = loadDataWithState(
            tag = "getTeamNews",
            force = true,
            getScene = { teamNewsPageFlow.value.scene },
            setScene = {
                teamNewsPageFlow.value = teamInfoUiMapper.mapPagination(
                    currentState = teamNewsPageFlow.value,
                    newScene = it,
                    sumData = { current: List<HomeMediaEntity>, new -> (if (page != INITIAL_PAGE) current + new else new) },
                    onMediaClickListener = onMediaClickListener,
                    onNewsRetryClicked = onNewsRetryClicked,
                )
            },
            block = {
                val newsData = teamsRepository.getNews(params = params, page = page)
                PaginationMapper.State.PageInfo(
                    data = newsData,
                    currentPage = page,
                    nextPage = if (newsData.isEmpty()) null else page + 1
                )
            },
        )
    }

    /**
     * Returns null and starts nothing, because loading goes through onRefresh instead.
     */
    override fun getData(force: Boolean): Job? = null

    companion object {
        /**
         * Pages are numbered from 1, and this page is treated as a fresh load rather than an
         * append.
         */
        private const val INITIAL_PAGE = 1
    }
}
