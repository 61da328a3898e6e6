/*
 * Drives a player details screen by loading the player's info, stats and paged news, and merging
 * them with a stat-type toggle into one State. Each load writes into its own MutableStateFlow.
 * stateFlow combines the four flows and rebuilds the cell list through the mapper on bgDispatcher.
 * Click lambdas handed to the mapper turn cell taps into one-shot events or new loads. Both init
 * and onRefresh start all three loads, and each load cancels its own previous job first.
 */
package com.jalrelix.ui.details.players.details

import androidx.lifecycle.viewModelScope
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.cell.ClickItem
import com.jalrelix.core.entity.NblOneTeamPlayerStatsEntity
import com.jalrelix.core.repository.NblOneTeamPlayersRepository
import com.jalrelix.home.ui.entity.HomeMediaUI
import com.jalrelix.nbl.core.entity.CommonErrorEntity
import com.jalrelix.nbl.core.entity.Scene
import com.jalrelix.nbl.core.extensions.getDataOrNull
import com.jalrelix.nbl.ui.pagination.PaginationMapper
import com.jalrelix.nbl.ui.vm.BaseStateViewModel
import com.jalrelix.nbl.ui.vm.SingleLiveEvent
import com.jalrelix.teams.core.entity.TeamRoasterEntity
import com.jalrelix.teams.core.entity.TeamRoasterInfoParams
import com.jalrelix.teams.ui.details.player.PlayerDetailsAnalytics
import com.jalrelix.ui.mapper.NblOneTeamPlayerDetailsUiMapper
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn

class NblOneTeamPlayerDetailsViewModel(
    private val playerInfoParams: TeamRoasterInfoParams,
    private val teamRoasterRepository: NblOneTeamPlayersRepository,
    private val teamRoasterDetailsUiMapper: NblOneTeamPlayerDetailsUiMapper,
    private val analytics: PlayerDetailsAnalytics,
) : BaseStateViewModel<NblOneTeamPlayerDetailsViewModel.State>() {

    /**
     * Fires only for non-null links, because onOpenWebClickListener drops null.
     */
    val openWebLiveData = SingleLiveEvent<String>()
    val openNewsDetails = SingleLiveEvent<String>()
    val openLegend = SingleLiveEvent<Unit>()
    /**
     * These jobs hold the running loads, so that a repeated call, such as a refresh, cancels the
     * earlier request of the same kind.
     */
    var playerJob: Job? = null
    var newsJob: Job? = null
    var statsJob: Job? = null
    /**
     * Holds the news pagination state, which starts from the mapper's default page. loadNews reads
     * its scene, nextPage and isLastPage, and the retry listener reads them too.
     */
    private val newsPageFlow = MutableStateFlow(teamRoasterDetailsUiMapper.defaultPage())
    private val onOpenWebClickListener: (String?) -> Unit = { link ->
        link?.let(openWebLiveData::setValue)
    }

    private val onMediaClickListener: (ClickItem<HomeMediaUI>) -> Unit = { item ->
        openNewsDetails.value = item.item.id
    }

    /**
     * Retries by loading the current nextPage. When nextPage is null, for example after an empty
     * page, nothing is loaded.
     */
    private val onNewsRetryClicked: (ClickItem<CommonErrorEntity>) -> Unit = {
        newsPageFlow.value.nextPage?.let { page ->
            loadNews(page)
        }
    }

    private val openStatsLegendListener = {
        openLegend.call()
    }

    private val statTypeCheckedListener: (Boolean) -> Unit = { isChecked ->
        isTotalStatSelectedFlow.value = isChecked
    }

    private val infoFlow = MutableStateFlow<Scene<TeamRoasterEntity>>(Scene.Loading())
    private val statsFlow = MutableStateFlow<Scene<NblOneTeamPlayerStatsEntity>>(Scene.Loading())
    private val isTotalStatSelectedFlow = MutableStateFlow(false)
    /**
     * Any emission from the four flows remaps the whole screen. Lazily starts collection at the
     * first subscriber and keeps it alive for viewModelScope. Until the first combination,
     * subscribers see mapState() built from its defaults.
     */
    override val stateFlow: StateFlow<State> = combine(
        infoFlow,
        newsPageFlow,
        statsFlow,
        isTotalStatSelectedFlow
    ) { info, news, stats, isTotalStatSelected ->
        teamRoasterDetailsUiMapper.mapState(
            playerInfoScene = info,
            playerStatsScene = stats,
            newsPage = news,
            onRetryClicked = onNewsRetryClicked,
            webClick = onOpenWebClickListener,
            openStatsLegendListener = openStatsLegendListener,
            statTypeCheckedListener = statTypeCheckedListener,
            isTotalStatSelected = isTotalStatSelected
        )
    }.flowOn(bgDispatcher)
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Lazily,
            initialValue = teamRoasterDetailsUiMapper.mapState(),
        )

    /**
     * Kotlin runs this block after the properties above are set, so the flows and listeners
     * already exist when the loads start.
     */
    init {
        loadPlayerDetails()
        loadPlayerStats()
        loadNews(INITIAL_PAGE)
        analytics.openPlayerDetails(
            playerId = playerInfoParams.playerId,
            playerName = playerInfoParams.playerName,
            screenView = teamRoasterDetailsUiMapper.screenView
        )
    }

    private fun loadPlayerStats() {
        statsJob?.cancel()
        // force is true only while no stats data is held yet, such as the initial Loading scene.
        statsJob = loadDataWithState(
            tag = "getPlayerStats",
            force = statsFlow.value.getDataOrNull() == null,
            getScene = { statsFlow.value },
            setScene = {
                statsFlow.value = it
            },
            flow = teamRoasterRepository.getTeamRoasterStats(playerInfoParams.playerId)
        )
    }

    private fun loadPlayerDetails() {
        playerJob?.cancel()
        playerJob = loadDataWithState(
            tag = "getPlayerInfo",
            force = infoFlow.value.getDataOrNull() == null,
            getScene = { infoFlow.value },
            setScene = { infoFlow.value = it },
            flow = teamRoasterRepository.getTeamRoasterDetails(playerInfoParams.playerId).filterNotNull()
        )
    }

    /**
     * Returns no job, because loading is started by the private load methods instead.
     */
    override fun getData(force: Boolean): Job? {
        return null
    }

    override fun onRefresh() {
        loadPlayerDetails()
        loadPlayerStats()
        loadNews(INITIAL_PAGE)
    }

    private fun loadNews(page: Int) {
        // Only pages after the first stop at the last page. INITIAL_PAGE always goes ahead, so a
        // refresh restarts paging even when the last page was reached.
        if (page != INITIAL_PAGE) {
            if (newsPageFlow.value.isLastPage) return
        }
        // Cancelling here means a refresh drops any page request that is still running.
        newsJob?.cancel()
        newsJob = loadDataWithState(
            tag = "getPlayerNews",
            force = true,
            getScene = { newsPageFlow.value.scene },
            setScene = { newScene ->
                newsPageFlow.value = teamRoasterDetailsUiMapper.mapPagination(
                    currentState = newsPageFlow.value,
                    newScene = newScene,
                    // The first page replaces the list, later pages are appended to it
                    sumData = { cur, new ->
                        if (page != INITIAL_PAGE) cur + new
                        else new
                    },
                    onMediaClickListener = onMediaClickListener,
                    onNewsRetryClicked = onNewsRetryClicked,
                )
            },
            block = {
                val data = teamRoasterRepository.getNews(playerInfoParams.playerName, page)
                PaginationMapper.State.PageInfo(
                    data = data,
                    currentPage = page,
                    nextPage = if (data.isEmpty()) null else page + 1,
                )
            },
        )
    }

    data class State(
        val isRefreshing: Boolean,
        val cells: List<Cell<*>>,
    )

    companion object {
        /**
         * INITIAL_PAGE marks the page that replaces the news list rather than appending to it.
         */
        private const val INITIAL_PAGE = 1
    }
}
