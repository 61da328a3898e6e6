/*
 * Drives a match's play-by-play screen, which shows two paged lists (all plays and scoring plays)
 * and a selected tab. Each list has its own page-state flow. loadPlays fetches a page from the
 * repository for each match that observeMatch emits and merges it into that flow. The tab flow and
 * both page flows are combined into the screen State on the background dispatcher. Creating the
 * ViewModel loads the first page of both lists, scrolling near a list's end requests its next
 * page, and the position helpers map a position in one list to the matching position in the other
 * by action number.
 */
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
    /**
     * Holds the latest load for each list, so that starting a new load for a list can cancel the
     * one still running.
     */
    private var allPlaysJob: Job? = null
    private var scoringPlaysJob: Job? = null
    /**
     * Index of the shown tab, starting at 0. It is stored as given, with no range check.
     */
    private val selectedTabIndexFlow = MutableStateFlow(0)

    /**
     * Accumulated pages of all plays. The retry handler, the scroll logic and the position helpers
     * read its data and nextPage.
     */
    private val allPlaysPageFlow = MutableStateFlow(matchCenterPlayByPlayUIMapper.defaultPage())

    private val scoringPlaysPageFlow = MutableStateFlow(matchCenterPlayByPlayUIMapper.defaultPage())

    /**
     * Recomputed whenever the tab or either page state changes. The match is read from
     * matchObserver at that moment, so a change of match alone emits nothing. Collection starts
     * with the first collector, and the initial value is the mapper's state built with its default
     * arguments.
     */
    override val stateFlow = combine(
        selectedTabIndexFlow,
        allPlaysPageFlow,
        scoringPlaysPageFlow,
    ) { selectedTabIndex, allPlaysPage, scoringPlaysPage ->
        matchCenterPlayByPlayUIMapper.mapState(
            matchObserver.match,
            selectedTabIndex = selectedTabIndex,
            allPlaysPage = allPlaysPage,
            scoringPlaysPage = scoringPlaysPage,
        )
    }.flowOn(bgDispatcher)
        .stateIn(
            viewModelScope,
            started = SharingStarted.Lazily,
            matchCenterPlayByPlayUIMapper.mapState(matchObserver.match)
        )

    /**
     * Retries from the page that was to be loaded next, or from the first page when no next page
     * is known.
     */
    private val onAllPlaysRetryClicked: (ClickItem<CommonErrorEntity>) -> Unit = { _: ClickItem<CommonErrorEntity> ->
        loadAllPlays(allPlaysPageFlow.value.nextPage ?: matchCenterPlayByPlayRepository.initialPage)
    }

    private val onScoringPlaysRetryClicked: (ClickItem<CommonErrorEntity>) -> Unit = { _: ClickItem<CommonErrorEntity> ->
        loadScoringPlays(scoringPlaysPageFlow.value.nextPage ?: matchCenterPlayByPlayRepository.initialPage)
    }

    /**
     * Loads the first page of both lists as soon as the ViewModel is created.
     */
    init {
        onRefresh()
    }

    /**
     * Returns no job, because loading goes through onRefresh and loadPlays instead.
     */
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
        // A missing action number becomes 0, which gives position 0 whenever the first item's
        // action number is 0 or more.
        val requiredActionNumber = playByPlayItem.actionNumber ?: 0L
        return getAllPlaysPositionInternal(requiredActionNumber)
    }

    fun getAllPlaysPosition(scoringPlaysPosition: Int): Int {
        // An out-of-range scoring position yields action number 0 through getId.
        val requiredActionNumber = scoringPlaysPageFlow.value.data.getOrNull(scoringPlaysPosition).getId()
        return getAllPlaysPositionInternal(requiredActionNumber)
    }

    private fun getAllPlaysPositionInternal(requiredActionNumber: Long): Int {
        val allPlaysPageItems = allPlaysPageFlow.value.data
        return getPosition(allPlaysPageItems, requiredActionNumber) {
            // Looks for an exact action number. When none is found, indexOfFirst gives -1, which
            // is raised to 0.
            allPlaysPageItems.indexOfFirst { it.actionNumber == requiredActionNumber }.coerceAtLeast(0)
        }
    }

    fun getScoringPlaysPosition(allPlaysPosition: Int): Int {
        val requiredActionNumber = allPlaysPageFlow.value.data.getOrNull(allPlaysPosition).getId()
        val scoringPlaysPageItems = scoringPlaysPageFlow.value.data

        return getPosition(scoringPlaysPageItems, requiredActionNumber) {
            // This labeled lambda is invoked at once and picks the scoring play with the largest
            // action number not above the required one. Example: required 57 with ids 10, 40, 55
            // and 60 gives deltas 47, 17, 2 and -3, so index 2 is chosen. Equal deltas keep the
            // earlier index, and 0 is returned when every delta is negative.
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

    /**
     * Treats the first item as the lowest action number and the last item as the highest.
     * Out-of-range values are answered without searching, and only values strictly between the two
     * reach findDelegate.
     */
    private fun getPosition(items: List<PlayByPlayEntity>, requiredActionNumber: Long, findDelegate: () -> Int): Int {
        val lastId = items.lastOrNull().getId()
        val firstId = items.firstOrNull().getId()
        return when {
            requiredActionNumber > lastId -> items.lastIndex
            requiredActionNumber <= firstId -> 0
            else -> findDelegate()
        }
    }

    /**
     * A null entry counts as action number 0.
     */
    private fun PlayByPlayEntity?.getId(): Long =
        this?.actionNumber ?: 0

    fun onScrolled(position: Int, isAllPlays: Boolean) {
        val pageFlow = if (isAllPlays) allPlaysPageFlow else scoringPlaysPageFlow
        with(matchCenterPlayByPlayRepository) {
            // The next page is requested once the list is scrolled into its last tenth of a page
            if (!pageFlow.value.isPaginationByScrollAllowed ||
                position <= pageFlow.value.data.size - itemsPerPage / 10 ||
                job.let { it != null && it.isActive }
            ) {
                return
            }

            pageFlow.value.nextPage?.let { loadPlays(it, isAllPlays) }
        }
    }

    private fun loadAllPlays(
        page: Int = matchCenterPlayByPlayRepository.initialPage,
    ) {
        loadPlays(page, true)
    }

    private fun loadScoringPlays(
        page: Int = matchCenterPlayByPlayRepository.initialPage,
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
        // Pages after the first are skipped once the last page is reached, but the first page can
        // always be reloaded.
        if (
            page != matchCenterPlayByPlayRepository.initialPage &&
            pageFlow.value.isLastPage
        ) {
            return
        }

        val currentData = pageFlow.value
        val initialPage = matchCenterPlayByPlayRepository.initialPage
        // Reloading the first page after further pages were loaded keeps the current position
        val keepPosition = page == initialPage && currentData.currentPage != null && currentData.currentPage != initialPage
        // On the first page, new items go before current ones, so distinctBy keeps the fresh copy
        // of a duplicate id. For later pages, the copy already loaded wins. The merged list is
        // then sorted with PlayActionComparator.
        val job = loadDataWithState(
            tag = "getMatchPlayByPlay isAllPlays=$isAllPlays",
            force = true,
            getScene = { pageFlow.value.scene },
            setScene = { newScene ->
                pageFlow.value = matchCenterPlayByPlayUIMapper.mapPagination(
                    pageFlow.value,
                    newScene,
                    { current, new ->
                        (if (page == initialPage) new + current else current + new)
                            .distinctBy { it.id }.sortedWith(PlayActionComparator())
                    },
                    onRetryClickedFunc,
                )
            },
            flow = matchObserver.observeMatch().map { match ->
                val newData = matchCenterPlayByPlayRepository.getMatchPlayByPlay(match, page, isAllPlays)
                // Runs for each match emitted by observeMatch and refetches the same page each
                // time.
                PaginationMapper.State.PageInfo(
                    data = newData.data,
                    currentPage = if (keepPosition) currentData.currentPage ?: page else page,
                    nextPage = if (keepPosition) currentData.nextPage else newData.nextPage,
                )
            },
        )

        // The previous load for the same list is cancelled and replaced by the new job, so a retry
        // or refresh supersedes a load still in progress.
        if (isAllPlays) {
            allPlaysJob?.cancel()
            allPlaysJob = job
        } else {
            scoringPlaysJob?.cancel()
            scoringPlaysJob = job
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        // The screen view is reported only when a match is already known; otherwise nothing is
        // sent.
        matchObserver.match?.let {
            analytics.openMatchCenterPlayByPlay(
                screenView = matchCenterPlayByPlayUIMapper.getScreenView(),
                gameId = it.id,
            )
        }
    }

    /**
     * Screen snapshot built by the mapper from the match, the selected tab and both lists'
     * pagination states.
     */
    data class State(
        val match: MatchEntity?,
        val selectedTabIndex: Int,
        val isRefreshing: Boolean,
        val allPlaysPage: PaginationMapper.State<Int, List<PlayByPlayEntity>>,
        val scoringPlaysPage: PaginationMapper.State<Int, List<PlayByPlayEntity>>,
        val chart: PlayByPlayChartUI?,
    )
}
