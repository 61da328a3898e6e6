package com.jalrelix.matchcenter.summary.nbl1.ui

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope

import com.jalrelix.compositeadapter.cell.ClickItem
import com.jalrelix.matchcenter.base.ui.utils.MatchObserver
import com.jalrelix.matchcenter.summary.nbl.core.entity.LeadersEntity
import com.jalrelix.matchcenter.summary.nbl.core.entity.MatchScoresEntity
import com.jalrelix.matchcenter.summary.nbl.core.entity.TeamShotsEntity
import com.jalrelix.matchcenter.summary.nbl.core.entity.TeamsShotsStatsEntity
import com.jalrelix.matchcenter.summary.nbl.core.entity.TeamsStatsComparisonEntity
import com.jalrelix.matchcenter.summary.nbl.core.utils.ShotsStatUtils
import com.jalrelix.matchcenter.summary.nbl1.core.repository.Nbl1MatchCenterSummaryRepository
import com.jalrelix.matchcenter.summary.ui.BaseMatchCenterSummaryViewModel
import com.jalrelix.matchcenter.summary.ui.MatchCenterSummaryAnalytics
import com.jalrelix.nbl.core.entity.CommonErrorEntity
import com.jalrelix.nbl.core.entity.Scene
import com.jalrelix.nbl.core.extensions.isEmpty
import com.jalrelix.nbl.core.utils.combine

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn

class Nbl1MatchCenterSummaryViewModel(
    private val matchObserver: MatchObserver,
    private val matchCenterSummaryRepository: Nbl1MatchCenterSummaryRepository,
    private val matchCenterSummaryUIMapper: Nbl1MatchCenterSummaryUIMapper,
    private val analytics: MatchCenterSummaryAnalytics
) : BaseMatchCenterSummaryViewModel() {

    private var scoresJob: Job? = null
    private var leadersJob: Job? = null
    private var statsJob: Job? = null
    private var shotsJob: Job? = null
    private var shotsStatsJob: Job? = null

    private val onScoresRetryClicked: (ClickItem<CommonErrorEntity>) -> Unit = { loadScores() }
    private val onLeadersRetryClicked: (ClickItem<CommonErrorEntity>) -> Unit = { loadLeaders() }
    private val onStatsRetryClicked: (ClickItem<CommonErrorEntity>) -> Unit = { loadStats() }
    private val onShotsRetryClicked: (ClickItem<CommonErrorEntity>) -> Unit = { loadShots() }
    private val onShotsStatsRetryClicked: (ClickItem<CommonErrorEntity>) -> Unit = {
        loadShotsStats()
    }

    private val scoresSceneFlow =
        MutableStateFlow<Scene<MatchScoresEntity>>(Scene.Loading())
    private val leadersSceneFlow =
        MutableStateFlow<Scene<List<LeadersEntity>>>(Scene.Loading())
    private val statsSceneFlow =
        MutableStateFlow<Scene<TeamsStatsComparisonEntity>>(Scene.Loading())
    private val shotsSceneFlow =
        MutableStateFlow<Scene<List<TeamShotsEntity>>>(Scene.Loading())
    private val shotsStatsSceneFlow =
        MutableStateFlow<Scene<TeamsShotsStatsEntity>>(Scene.Loading())

    override val stateFlow: StateFlow<State> = combine(
        scoresSceneFlow,
        leadersSceneFlow,
        statsSceneFlow,
        shotsSceneFlow,
        shotsStatsSceneFlow,
        selectedTeamsShotsPeriodsFlow
    ) { scores, leaders, stats, shots, shotsStats, periods ->
        matchCenterSummaryUIMapper.mapState(
            scores,
            leaders,
            stats,
            shots,
            shotsStats,
            periods,
            Nbl1MatchCenterSummaryViewModelStateFlowClosure1x1(ShotsStatUtils),
            onLeaderClicked,
            onPeriodSelected,
            onLegendClickListener,
            onRetryClicked,
            onScoresRetryClicked,
            onLeadersRetryClicked,
            onStatsRetryClicked,
            onShotsRetryClicked,
            onShotsStatsRetryClicked
        )
    }.flowOn(bgDispatcher).stateIn(
        scope = viewModelScope,
        started = SharingStarted.Lazily,
        initialValue = matchCenterSummaryUIMapper.mapState()
    )

    init {
        onRefresh()
    }

    override fun onRefresh() {
        loadScores()
        loadLeaders()
        loadStats()
        loadShots()
        loadShotsStats()
    }

    private fun loadScores() {
        scoresJob?.cancel()
        scoresJob = loadDataWithState(
            trace = "getMatchScores",
            isEmpty = scoresSceneFlow.value.isEmpty(),
            state = scoresSceneFlow,
            flow = matchObserver.observeMatch(scoresSceneFlow) {
                matchCenterSummaryRepository.getMatchScores(it)
            }
        )
    }

    private fun loadLeaders() {
        leadersJob?.cancel()
        leadersJob = loadDataWithState(
            trace = "getMatchLeaders",
            isEmpty = leadersSceneFlow.value.isEmpty(),
            state = leadersSceneFlow,
            flow = matchObserver.observeMatch(leadersSceneFlow) {
                matchCenterSummaryRepository.getMatchLeaders(it)
            }
        )
    }

    private fun loadStats() {
        statsJob?.cancel()
        statsJob = loadDataWithState(
            trace = "getMatchStats",
            isEmpty = statsSceneFlow.value.isEmpty(),
            state = statsSceneFlow,
            flow = matchObserver.observeMatch(statsSceneFlow) {
                matchCenterSummaryRepository.getMatchStats(it)
            }
        )
    }

    private fun loadShots() {
        shotsJob?.cancel()
        shotsJob = loadDataWithState(
            trace = "getMatchShots",
            isEmpty = shotsSceneFlow.value.isEmpty(),
            state = shotsSceneFlow,
            flow = matchObserver.observeMatch(shotsSceneFlow) {
                matchCenterSummaryRepository.getMatchShots(it)
            }
        )
    }

    private fun loadShotsStats() {
        shotsStatsJob?.cancel()
        shotsStatsJob = loadDataWithState(
            trace = "getMatchShotsStats",
            isEmpty = shotsStatsSceneFlow.value.isEmpty(),
            state = shotsStatsSceneFlow,
            flow = matchObserver.observeMatch(shotsStatsSceneFlow) {
                matchCenterSummaryRepository.getMatchShotsStats(it)
            }
        )
    }

    override fun onResume(owner: LifecycleOwner) {
        matchObserver.getMatch()?.let { match ->
            analytics.openMatchCenterSummary(matchCenterSummaryUIMapper.getScreenView(), match.id)
        }
    }
}
