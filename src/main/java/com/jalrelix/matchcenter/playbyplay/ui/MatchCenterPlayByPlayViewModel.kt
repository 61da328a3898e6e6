package com.jalrelix.matchcenter.playbyplay.ui

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import com.jalrelix.compositeadapter.cell.ClickItem
import com.jalrelix.match.core.entity.MatchEntity
import com.jalrelix.matchcenter.base.ui.utils.MatchObserver
import com.jalrelix.matchcenter.playbyplay.core.entity.PlayByPlayEntity
import com.jalrelix.matchcenter.playbyplay.core.repository.MatchCenterPlayByPlayRepository
import com.jalrelix.matchcenter.playbyplay.ui.entity.PlayByPlayChartItemUI
import com.jalrelix.matchcenter.playbyplay.ui.entity.PlayByPlayChartUI
import com.jalrelix.nbl.core.entity.CommonErrorEntity
import com.jalrelix.nbl.ui.pagination.PaginationMapper
import com.jalrelix.nbl.ui.vm.BaseStateViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class MatchCenterPlayByPlayViewModel(
    private val matchObserver: MatchObserver,
    private val matchCenterPlayByPlayRepository: MatchCenterPlayByPlayRepository,
    private val matchCenterPlayByPlayUIMapper: MatchCenterPlayByPlayUIMapper,
    private val analytics: MatchCenterPlayByPlayAnalytics,
): BaseStateViewModel<MatchCenterPlayByPlayViewModel.State>() {
    private var allPlaysJob: Job? = null
    private var scoringPlaysJob: Job? = null
    private val selectedTabIndexFlow = MutableStateFlow(0)

    private val allPlaysPageFlow = MutableStateFlow(matchCenterPlayByPlayUIMapper.defaultPage())

    private val scoringPlaysPageFlow = MutableStateFlow(matchCenterPlayByPlayUIMapper.defaultPage())

    override val stateFlow = combine(
        selectedTabIndexFlow,
        allPlaysPageFlow,
        scoringPlaysPageFlow,
    ) { selectedTabIndex, allPlaysPage, scoringPlaysPage ->
        matchCenterPlayByPlayUIMapper.mapState(
            matchObserver.getMatch(),
            selectedTabIndex = selectedTabIndex,
            allPlaysPage = allPlaysPage,
            scoringPlaysPage = scoringPlaysPage,
        )
    }.flowOn(getBgDispatcher())
        .stateIn(
            viewModelScope,
            started = SharingStarted.Lazily,
            matchCenterPlayByPlayUIMapper.mapState(matchObserver.getMatch())
        )

    private val onAllPlaysRetryClicked: (ClickItem<CommonErrorEntity>) -> Unit = { _: ClickItem<CommonErrorEntity> ->
        allPlaysPageFlow.value.getNextPage()?.let { loadAllPlays(it) }
    }

    private val onScoringPlaysRetryClicked: (ClickItem<CommonErrorEntity>) -> Unit = { _: ClickItem<CommonErrorEntity> ->
        scoringPlaysPageFlow.value.getNextPage()?.let { loadScoringPlays(it) }
    }

    init {
        onRefresh()
    }

    override fun getData(force: Boolean): Job? {
        return null
    }

    override fun onRefresh() {
        loadAllPlays()
        loadScoringPlays()
    }

    fun onTabSelected(index: Int) {
        selectedTabIndexFlow.value = index
    }

    fun getAllPlaysPosition(playByPlayItem: PlayByPlayChartItemUI): Int {
        val requiredActionNumber = playByPlayItem.getActionNumber() ?: 0L
        return getAllPlaysPositionInternal(requiredActionNumber)
    }

    fun getAllPlaysPosition(scoringPlaysPosition: Int): Int {
        val requiredActionNumber = scoringPlaysPageFlow.value.getData().getOrNull(scoringPlaysPosition).getId()
        return getAllPlaysPositionInternal(requiredActionNumber)
    }

    private fun getAllPlaysPositionInternal(requiredActionNumber: Long): Int {
        val allPlaysPageItems = allPlaysPageFlow.value.getData()
        return getPosition(allPlaysPageItems, requiredActionNumber) {
            allPlaysPageItems.indexOfFirst { it.getActionNumber() == requiredActionNumber }.coerceAtLeast(0)
        }
    }

    fun getScoringPlaysPosition(allPlaysPosition: Int): Int {
        val requiredActionNumber = allPlaysPageFlow.value.getData().getOrNull(allPlaysPosition).getId()
        val scoringPlaysPageItems = scoringPlaysPageFlow.value.getData()

        return getPosition(scoringPlaysPageItems, requiredActionNumber) {
            action@ {
                var result = 0
                var count = Long.MAX_VALUE
                scoringPlaysPageItems.forEachIndexed { index, it ->
                    val actionNumber = it.getId()
                    val delta = requiredActionNumber - actionNumber
                    if (delta in 0 until count) {
                        result = index
                        count = delta
                    }
                }
                result
            }()
        }
    }

    private fun getPosition(items: List<PlayByPlayEntity>, requiredActionNumber: Long, findDelegate: () -> Int): Int {
        val lastId = items.lastOrNull().getId()
        val firstId = items.firstOrNull().getId()
        return when {
            requiredActionNumber > lastId -> items.lastIndex
            requiredActionNumber <= firstId -> 0
            else -> findDelegate()
        }
    }

    private fun PlayByPlayEntity?.getId(): Long =
        this?.getActionNumber() ?: 0

    fun onScrolled(position: Int, isAllPlays: Boolean) {
        val pageFlow = if (isAllPlays) allPlaysPageFlow else scoringPlaysPageFlow
        with(matchCenterPlayByPlayRepository) {
            // The next page is requested once the list is scrolled into its last tenth of a page
            if (!pageFlow.value.isPaginationByScrollAllowed() ||
                position <= pageFlow.value.getData().size - getItemsPerPage() / 10 ||
                getJob().let { it != null && it.isActive }
            ) {
                return
            }

            pageFlow.value.getNextPage()?.let { loadPlays(it, isAllPlays) }
        }
    }

    private fun loadAllPlays(
        page: Int = matchCenterPlayByPlayRepository.getInitialPage(),
    ) {
        loadPlays(page, true)
    }

    private fun loadScoringPlays(
        page: Int = matchCenterPlayByPlayRepository.getInitialPage(),
    ) {
        loadPlays(page, false)
    }

    private fun loadPlays(
        page: Int,
        isAllPlays: Boolean,
    ) {
        val pageFlow: MutableStateFlow<PaginationMapper.State<Int, List<PlayByPlayEntity>>>
        val onRetryClickedFunc: (ClickItem<CommonErrorEntity>) -> Unit
        when(isAllPlays) {
            true -> {
                pageFlow = allPlaysPageFlow
                onRetryClickedFunc = onAllPlaysRetryClicked
            }
            false -> {
                pageFlow = scoringPlaysPageFlow
                onRetryClickedFunc = onScoringPlaysRetryClicked
            }
        }
        if (
            page != matchCenterPlayByPlayRepository.getInitialPage() &&
            pageFlow.value.isLastPage()
        ) {
            return
        }

        val source = pageFlow.value
        val job = loadDataWithState(
            "getMatchPlayByPlay isAllPlays=$isAllPlays",
            true,
            true,
            {
                pageFlow.value = PaginationMapper.mapToLoadingKeepData(source = pageFlow.value)
            },
            { error ->
                pageFlow.value = pageMapperFactory.mapErrorIgnoreData(
                    source = pageFlow.value,
                    error = error,
                    pageNumber = page,
                    onRetryClicked = onRetryClickedFunc,
                )
            },
            matchObserver.observeMatch().map { match ->
                val newData = matchCenterPlayByPlayRepository.getMatchPlayByPlay(
                    matchId = match.getId(),
                    initialPage = matchCenterPlayByPlayRepository.getInitialPage(),
                    pageSize = matchCenterPlayByPlayRepository.getItemsPerPage(),
                    pageNumber = page,
                    isAllPlays = isAllPlays,
                )
                val newPage = pageMapperFactory.mapSuccess(
                    source = source,
                    newData = newData,
                    pageNumber = page,
                    limit = matchCenterPlayByPlayRepository.getItemsPerPage(),
                )
                if (isAllPlays) {
                    allPlaysPageFlow.value = newPage
                } else {
                    scoringPlaysPageFlow.value = newPage
                }
            }
        )

        if (isAllPlays) {
            allPlaysJob?.cancel()
            allPlaysJob = job
        } else {
            scoringPlaysJob?.cancel()
            scoringPlaysJob = job
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        matchObserver.getMatch()?.let {
            analytics.openMatchCenterPlayByPlay(
                screenView = matchCenterPlayByPlayUIMapper.getScreenView(),
                matchId = it.getId(),
            )
        }
    }

    data class State(
        val match: MatchEntity?,
        val selectedTabIndex: Int,
        val isRefreshing: Boolean,
        val allPlaysPage: PaginationMapper.State<Int, List<PlayByPlayEntity>>,
        val scoringPlaysPage: PaginationMapper.State<Int, List<PlayByPlayEntity>>,
        val chart: PlayByPlayChartUI?,
    )
}
