package com.jalrelix.teams.ui.details.page

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.cell.ClickItem
import com.jalrelix.home.core.entity.HomeMediaEntity
import com.jalrelix.home.ui.entity.HomeMediaUI
import com.jalrelix.nbl.core.entity.CommonErrorEntity
import com.jalrelix.nbl.core.entity.Scene
import com.jalrelix.nbl.core.extensions.dataOrNull
import com.jalrelix.nbl.ui.pagination.PaginationMapper
import com.jalrelix.nbl.ui.vm.BaseStateViewModel
import com.jalrelix.nbl.ui.vm.SingleLiveEvent
import com.jalrelix.teams.core.entity.TeamInfoEntity
import com.jalrelix.teams.core.entity.TeamInfoParams
import com.jalrelix.teams.core.repository.TeamInfoRepository
import com.jalrelix.teams.ui.details.TeamDetailsAnalytics
import com.jalrelix.teams.ui.details.TeamDetailsViewModel
import com.jalrelix.teams.ui.mapper.TeamInfoUiMapper
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn

/**
 * Screen model for a team's info page: it combines team details, paginated team news and the
 * parent screen's selected stats into one list of cells, and reports web-link and news clicks
 * through one-shot events.
 */
internal class TeamInfoViewModel(
    private val params: TeamInfoParams,
    private val parentViewModel: TeamDetailsViewModel,
    private val teamInfoRepository: TeamInfoRepository,
    private val teamInfoUiMapper: TeamInfoUiMapper,
    private val analytics: TeamDetailsAnalytics,
) : BaseStateViewModel<TeamInfoViewModel.State>() {

    /**
     * Held so that a new news load can cancel the running one, which keeps at most one news
     * request in flight.
     */
    var newsJob: Job? = null

    var teamJob: Job? = null

    val openWebLiveData: SingleLiveEvent<String> = SingleLiveEvent()
    val openNewsDetails: SingleLiveEvent<String> = SingleLiveEvent()

    data class State(
        val isRefreshing: Boolean,
        val cells: List<Cell<*>>,
    )

    companion object {
        private const val INITIAL_PAGE = 1
    }

    /**
     * Pagination state for news; loadNews writes it and stateFlow reads it, starting from the
     * mapper's default page.
     */
    private val newsPageFlow =
        MutableStateFlow<PaginationMapper.State<Int, List<HomeMediaEntity>>>(
            teamInfoUiMapper.defaultPage()
        )

    private val teamFlow = MutableStateFlow<Scene<TeamInfoEntity>>(Scene.Loading())

    /**
     * A null URL is dropped, so no event fires for links without an address.
     */
    private val onOpenWebClickListener: (String?) -> Unit = { url: String? ->
        url?.let { openWebLiveData.value = it }
    }

    private val onMediaClickListener: (ClickItem<HomeMediaUI>) -> Unit = { item: ClickItem<HomeMediaUI> ->
        openNewsDetails.value = item.item.id
    }

    /**
     * Retries from the stored next page; when nextPage is null, nothing is loaded.
     */
    private val onNewsRetryClicked: (ClickItem<CommonErrorEntity>) -> Unit = { item: ClickItem<CommonErrorEntity> ->
        newsPageFlow.value.nextPage?.let(::loadNews)
    }

    /**
     * Any emission from the team, news or parent stats flow remaps the whole cell list on
     * bgDispatcher; mapping starts only on the first collector and until then shows the mapper's
     * no-argument state.
     */
    override val stateFlow: StateFlow<State> =
        combine(
            teamFlow,
            newsPageFlow,
            parentViewModel.teamStatsFlow,
        ) { team, news, selectedStats ->
            teamInfoUiMapper.mapState(
                selectedStats,
                team,
                news,
                onRetryClicked = onNewsRetryClicked,
                click = onOpenWebClickListener
            )
        }.flowOn(bgDispatcher)
            .stateIn(viewModelScope, SharingStarted.Lazily, teamInfoUiMapper.mapState())

    /**
     * Both loads start at construction, so data is requested before the screen collects stateFlow.
     */
    init {
        loadTeamDetails()
        loadNews(INITIAL_PAGE)
    }

    fun onScrolled(position: Int) {
        if (newsPageFlow.value.isPaginationByScrollAllowed) {
            // Loads ahead once the visible position is within five items of the end; with 20
            // items, position 16 passes (16 > 15) while 15 does not.
            if (position > newsPageFlow.value.data.size - 5 && job?.isActive != true) {
                newsPageFlow.value.nextPage?.let { page -> loadNews(page) }
            }
        }
    }

    private fun loadTeamDetails() {
        teamJob?.cancel()
        // force is true only until team data has first arrived; the previous team request is
        // cancelled before this one starts.
        teamJob =
            loadDataWithState(
                tag = "getTeamInfo",
                force = teamFlow.value.dataOrNull == null,
                getScene = { teamFlow.value },
                setScene = { teamFlow.value = it },
                block = { teamInfoRepository.getTeamInfo(params) },
            )
    }

    override fun onRefresh() {
        loadTeamDetails()
        loadNews(INITIAL_PAGE)
    }

    private fun loadNews(page: Int) {
        // The first page always loads even after the last page was reached, so a refresh can
        // restart the list.
        if (page != INITIAL_PAGE && newsPageFlow.value.isLastPage) {
            return
        }

        newsJob?.cancel()

        newsJob =
            loadDataWithState(
                tag = "getTeamNews",
                force = true,
                getScene = { newsPageFlow.value.scene },
                setScene = {
                    newsPageFlow.value =
                        teamInfoUiMapper.mapPagination(
                            newsPageFlow.value,
                            it,
                            onMediaClickListener = onMediaClickListener,
                            onNewsRetryClicked = onNewsRetryClicked,
                            sumData = { oldValue, newValue ->
                                if (page == INITIAL_PAGE) newValue else oldValue + newValue
                            }
                        )
                },
                block = {
                    val items = teamInfoRepository.getNews(params, page)
                    val nextPage = if (items.isEmpty()) null else page + 1

                    PaginationMapper.State.PageInfo(
                        items,
                        page,
                        nextPage
                    )
                }
            )
    }

    /**
     * Sends an analytics screen event on every resume, not just the first.
     */
    override fun onResume(owner: LifecycleOwner) {
        analytics.openInfo(params.teamId, params.teamName, teamInfoUiMapper.screenView)
    }

    override fun getData(force: Boolean): Job? {
        return null
    }
}
