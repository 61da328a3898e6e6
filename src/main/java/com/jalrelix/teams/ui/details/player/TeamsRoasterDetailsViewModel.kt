/*
 * Drives a player details screen. On creation it starts four separate loads (profile, stats, full
 * stats and the first news page) and sends a screen-open analytics event. Each load writes a Scene
 * into its own MutableStateFlow, while news results go through the mapper's pagination merge into
 * a page state. Those four flows and the total-stat toggle are combined on the background
 * dispatcher into one State of cells built by the mapper. Click lambdas passed to the mapper come
 * back here, either as one-shot events for the screen or as another news page request.
 */
package com.jalrelix.teams.ui.details.player

import androidx.lifecycle.viewModelScope

import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.cell.ClickItem
import com.jalrelix.home.core.entity.HomeMediaEntity
import com.jalrelix.home.ui.entity.HomeMediaUI
import com.jalrelix.nbl.core.entity.CommonErrorEntity
import com.jalrelix.nbl.core.entity.Scene
import com.jalrelix.nbl.core.extensions.getDataOrNull
import com.jalrelix.nbl.ui.pagination.PaginationMapper
import com.jalrelix.nbl.ui.vm.BaseStateViewModel
import com.jalrelix.nbl.ui.vm.SingleLiveEvent
import com.jalrelix.teams.core.entity.TeamRoasterEntity
import com.jalrelix.teams.core.entity.TeamRoasterFullStatsEntity
import com.jalrelix.teams.core.entity.TeamRoasterInfoParams
import com.jalrelix.teams.core.entity.TeamRoasterStatsEntity
import com.jalrelix.teams.core.repository.TeamRoasterRepository
import com.jalrelix.teams.ui.mapper.TeamRoasterDetailsUiMapper

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn

class TeamsRoasterDetailsViewModel(
    private val playerInfoParams: TeamRoasterInfoParams,
    private val teamRoasterRepository: TeamRoasterRepository,
    private val teamRoasterDetailsUiMapper: TeamRoasterDetailsUiMapper,
    private val analytics: PlayerDetailsAnalytics
) : BaseStateViewModel<TeamsRoasterDetailsViewModel.State>() {

    /**
     * One-shot events the screen consumes once: a web URL, a news item id, and a request to show
     * the stats legend.
     */
    val openWebLiveData = SingleLiveEvent<String>()
    val openNewsDetails = SingleLiveEvent<String>()
    val openLegend = SingleLiveEvent<Unit>()

    /**
     * Each load cancels its previous job before starting a new one, so a refresh never leaves two
     * requests writing the same flow.
     */
    var playerJob: Job? = null
    var statsJob: Job? = null
    var fullStatsJob: Job? = null
    var newsJob: Job? = null

    /**
     * Starts from the mapper's default page and holds the merged news together with the nextPage
     * and isLastPage values read by loadNews and the retry listener.
     */
    private val newsPageFlow: MutableStateFlow<PaginationMapper.State<Int, List<HomeMediaEntity>>> =
        MutableStateFlow(teamRoasterDetailsUiMapper.defaultPage())
    /**
     * The data flows start in Loading, so the first combined State shows loading until each
     * request answers.
     */
    private val infoFlow: MutableStateFlow<Scene<TeamRoasterEntity>> = MutableStateFlow(Scene.Loading())
    private val statsFlow: MutableStateFlow<Scene<TeamRoasterStatsEntity>> = MutableStateFlow(Scene.Loading())
    private val fullStatsFlow: MutableStateFlow<Scene<TeamRoasterFullStatsEntity>> = MutableStateFlow(Scene.Loading())
    private val isTotalStatSelectedFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)

    /**
     * A null URL is dropped, so no event is sent.
     */
    private val onOpenWebClickListener: ((newUrl: String?) -> Unit) = { newUrl ->
        newUrl?.let {
            openWebLiveData.value = it
        }
    }

    private val onMediaClickListener: (clickItem: ClickItem<HomeMediaUI>) -> Unit = {
        openNewsDetails.value = it.item.id
    }

    /**
     * Retry asks for the stored nextPage; when nextPage is null, no request is made.
     */
    private val onNewsRetryClicked: (clickItem: ClickItem<CommonErrorEntity>) -> Unit = {
        val nextPage = newsPageFlow.value.nextPage
        if (nextPage != null) {
            loadNews(nextPage)
        }
    }

    private val openStatsLegendListener: () -> Unit = {
        openLegend.call()
    }

    private val statTypeCheckedListener: ((isTotal: Boolean) -> Unit) = { isTotal ->
        isTotalStatSelectedFlow.value = isTotal
    }

    /**
     * All five inputs have initial values, so combine emits as soon as it is collected, and any
     * change in one input rebuilds the whole cell list. With SharingStarted.Lazily the upstream
     * starts at the first subscriber and then runs for the life of viewModelScope.
     */
    override val stateFlow: StateFlow<State> = combine(
        infoFlow,
        newsPageFlow,
        statsFlow,
        fullStatsFlow,
        isTotalStatSelectedFlow,
    ) { infoScene, newsPaginationResult, statsScene, fullStatsScene, isTotalStatSelected ->
        teamRoasterDetailsUiMapper.mapState(
            infoScene,
            statsScene,
            fullStatsScene,
            newsPaginationResult,
            onNewsRetryClicked,
            onOpenWebClickListener,
            openStatsLegendListener,
            statTypeCheckedListener,
            isTotalStatSelected
        )
    }.flowOn(bgDispatcher)
        .stateIn(viewModelScope, SharingStarted.Lazily, teamRoasterDetailsUiMapper.mapState())

    /**
     * Loads run concurrently, so they can finish in any order; each one updates only its own flow.
     */
    init {
        loadPlayerDetails()
        loadPlayerStats()
        loadFullStats()
        loadNews(INITIAL_PAGE)
        analytics.openPlayerDetails(
            playerInfoParams.playerId,
            playerInfoParams.playerName,
            teamRoasterDetailsUiMapper.screenView
        )
    }

    private fun loadFullStats() {
        fullStatsJob?.cancel()
        // force is true only while the flow holds no data, for example on the first load; a
        // refresh that already has data passes false.
        fullStatsJob = loadDataWithState(
            tag = "getFullStats",
            force = fullStatsFlow.value.getDataOrNull() == null,
            getScene = { fullStatsFlow.value },
            setScene = { scene -> fullStatsFlow.value = scene },
            block = {
                teamRoasterRepository.getTeamRoasterFullStats(playerInfoParams.playerId)
            }

        )
    }

    private fun loadPlayerStats() {
        statsJob?.cancel()
        statsJob = loadDataWithState(
            tag = "getPlayerStats",
            force = statsFlow.value.getDataOrNull() == null,
            getScene = { statsFlow.value },
            setScene = { scene -> statsFlow.value = scene },
            block = {
                teamRoasterRepository.getTeamRoasterStats(playerInfoParams.playerId)
            }
        )
    }

    private fun loadPlayerDetails() {
        playerJob?.cancel()
        playerJob = loadDataWithState(
            tag = "getPlayerInfo",
            force = infoFlow.value.getDataOrNull() == null,
            getScene = { infoFlow.value },
            setScene = { scene -> infoFlow.value = scene },
            block = {
                teamRoasterRepository.getTeamRoasterDetails(playerInfoParams.playerId)
            }

        )
    }

    /**
     * Refresh reloads all three data flows and asks for news page 1 again, not for the pages
     * already fetched.
     */
    override fun onRefresh() {
        loadPlayerDetails()
        loadPlayerStats()
        loadFullStats()
        loadNews(INITIAL_PAGE)
    }

    private fun loadNews(page: Int) {
        // Page 1 skips the last-page guard so a refresh still works after the list has ended;
        // later pages stop once isLastPage is set.
        if (page != INITIAL_PAGE && newsPageFlow.value.isLastPage) return
        newsJob?.cancel()
        // Unlike the other three loads, news always passes force true.
        newsJob = loadDataWithState(
            tag = "getPlayerNews",
            force = true,
            getScene = { newsPageFlow.value.scene },
            setScene = { scene -> newsPageFlow.value = teamRoasterDetailsUiMapper.mapPagination(newsPageFlow.value, scene, TeamsRoasterDetailsViewModelLoadNewsClosure2x1(page), onMediaClickListener, onNewsRetryClicked) },
            block = {
                val list = teamRoasterRepository.getNews(playerInfoParams.playerName, page)
                // An empty page means there is no next page
                val nextPage = (page + 1).takeIf {
                    // Example: page 3 with ten items gives nextPage 4, while page 3 with no items
                    // gives nextPage null.
                    list.isNotEmpty()
                }
                PaginationMapper.State.PageInfo(list, page, nextPage)
            }
        )
    }

    /**
     * Starts no job: init and onRefresh drive every load instead.
     */
    override fun getData(force: Boolean): Job? {
        return null
    }

    data class State(
        val isRefreshing: Boolean,
        val cells: List<Cell<*>>
    )

    companion object {
        /**
         * News pages are numbered from 1.
         */
        private const val INITIAL_PAGE: Int = 1
    }
}
