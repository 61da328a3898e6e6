/*
 * Presents a match summary screen built from five independently loaded sections: scores, leaders,
 * team stats comparison, shots and shot stats. Each section has its own scene state flow, job and
 * retry lambda, and its load function cancels the old job before starting a new one through
 * loadDataWithState. stateFlow hands the five current scenes plus the selected shot periods to the
 * UI mapper, which builds one screen state. Construction triggers onRefresh, and onResume reports
 * a screen view for the current match.
 */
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

    /**
     * One job per section, kept so the next load of that section can cancel the previous one; null
     * until the first load.
     */
    private var scoresJob: Job? = null
    private var leadersJob: Job? = null
    private var statsJob: Job? = null
    private var shotsJob: Job? = null
    private var shotsStatsJob: Job? = null

    /**
     * Retry handlers ignore the clicked item and reload only their own section, leaving the other
     * four scenes untouched.
     */
    private val onScoresRetryClicked: (ClickItem<CommonErrorEntity>) -> Unit = { loadScores() }
    private val onLeadersRetryClicked: (ClickItem<CommonErrorEntity>) -> Unit = { loadLeaders() }
    private val onStatsRetryClicked: (ClickItem<CommonErrorEntity>) -> Unit = { loadStats() }
    private val onShotsRetryClicked: (ClickItem<CommonErrorEntity>) -> Unit = { loadShots() }
    private val onShotsStatsRetryClicked: (ClickItem<CommonErrorEntity>) -> Unit = {
        loadShotsStats()
    }

    /**
     * Each scene starts as Loading, so the first mapped state shows every section loading until
     * its load sets a scene.
     */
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

    /**
     * Any new value from the six sources remaps the whole screen; the shot-stats sum function and
     * the click handlers are passed in so the mapper can wire them into cells. Mapping runs on
     * bgDispatcher, and with SharingStarted.Lazily the upstream starts at the first collector and
     * then runs for the life of viewModelScope; before that, subscribers see the argument-less
     * mapState() result.
     */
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
            { ShotsStatUtils.sumShotsStats(it) },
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

    /**
     * This block sits after all flow properties because Kotlin runs initializers in declaration
     * order; moving it above them would call the loaders while the flows are still null.
     */
    init {
        onRefresh()
    }

    /**
     * Reloads all five sections; each load cancels its own earlier job, so repeated refreshes
     * don't pile up parallel loads writing into the same flow.
     */
    override fun onRefresh() {
        loadScores()
        loadLeaders()
        loadStats()
        loadShots()
        loadShotsStats()
    }

    private fun loadScores() {
        scoresJob?.cancel()
        // force is true while the current scene counts as empty under the isEmpty extension;
        // getScene and setScene let the shared helper read and replace this section's scene.
        scoresJob = loadDataWithState(
            tag = "getMatchScores",
            force = scoresSceneFlow.value.isEmpty(),
            getScene = { scoresSceneFlow.value },
            setScene = { scoresSceneFlow.value = it },
            flow = matchObserver.observeMatch(scoresSceneFlow) {
                // A null result from the repository becomes an IllegalArgumentException here
                // instead of reaching the scene; stats and shot stats do the same, while leaders
                // and shots pass their results through unchecked.
                requireNotNull(matchCenterSummaryRepository.getMatchScores(it))
            }
        )
    }

    private fun loadLeaders() {
        leadersJob?.cancel()
        leadersJob = loadDataWithState(
            tag = "getMatchLeaders",
            force = leadersSceneFlow.value.isEmpty(),
            getScene = { leadersSceneFlow.value },
            setScene = { leadersSceneFlow.value = it },
            flow = matchObserver.observeMatch(leadersSceneFlow) {
                matchCenterSummaryRepository.getMatchLeaders(it)
            }
        )
    }

    private fun loadStats() {
        statsJob?.cancel()
        statsJob = loadDataWithState(
            tag = "getMatchStats",
            force = statsSceneFlow.value.isEmpty(),
            getScene = { statsSceneFlow.value },
            setScene = { statsSceneFlow.value = it },
            flow = matchObserver.observeMatch(statsSceneFlow) {
                requireNotNull(matchCenterSummaryRepository.getMatchStats(it))
            }
        )
    }

    private fun loadShots() {
        shotsJob?.cancel()
        shotsJob = loadDataWithState(
            tag = "getMatchShots",
            force = shotsSceneFlow.value.isEmpty(),
            getScene = { shotsSceneFlow.value },
            setScene = { shotsSceneFlow.value = it },
            flow = matchObserver.observeMatch(shotsSceneFlow) {
                matchCenterSummaryRepository.getMatchShots(it)
            }
        )
    }

    private fun loadShotsStats() {
        shotsStatsJob?.cancel()
        shotsStatsJob = loadDataWithState(
            tag = "getMatchShotsStats",
            force = shotsStatsSceneFlow.value.isEmpty(),
            getScene = { shotsStatsSceneFlow.value },
            setScene = { shotsStatsSceneFlow.value = it },
            flow = matchObserver.observeMatch(shotsStatsSceneFlow) {
                requireNotNull(matchCenterSummaryRepository.getMatchShotsStats(it))
            }
        )
    }

    /**
     * The analytics event is sent only when the observer already holds a match; otherwise nothing
     * is reported for this resume.
     */
    override fun onResume(owner: LifecycleOwner) {
        matchObserver.match?.let { match ->
            analytics.openMatchCenterSummary(matchCenterSummaryUIMapper.getScreenView(), match.id)
        }
    }
}
