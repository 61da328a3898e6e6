/*
 * Drives a team statistics screen: starting or refreshing subscribes to the current season, and
 * each emitted season loads team stats through loadDataWithState, with results mapped into State
 * by the UI mapper. The state flow holds the loaded scene, the display cells and the average
 * toggle, and setIsAverage rebuilds cells from the already loaded scene without fetching again.
 * Analytics events fire on resume, on each load and on each toggle, tagged with the selected
 * conference's id and name. Cell clicks are forwarded as one-shot events.
 */
package com.jalrelix.statistic.teams.ui

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.cell.ClickItem
import com.jalrelix.conferences.core.repository.ConferencesRepository
import com.jalrelix.nbl.core.entity.Scene
import com.jalrelix.nbl.core.extensions.getDataOrNull
import com.jalrelix.nbl.ui.vm.BaseStateViewModel
import com.jalrelix.nbl.ui.vm.SingleLiveEvent
import com.jalrelix.statistic.base.ui.utils.StatisticSeasonObserver
import com.jalrelix.statistic.core.entity.SeasonEntity
import com.jalrelix.statistic.teams.core.entity.StatisticTeamEntity
import com.jalrelix.statistic.teams.core.repository.StatisticTeamsRepository
import com.jalrelix.statistic.teams.ui.cells.StatisticTeamCell
import com.jalrelix.statistic.teams.ui.entity.StatisticTeamUi
import com.jalrelix.statistic.teams.ui.mapper.StatisticTeamsUIMapper
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class StatisticTeamsViewModel(
    private val statisticSeasonObserver: StatisticSeasonObserver,
    private val statisticTeamsRepository: StatisticTeamsRepository,
    private val statisticTeamsUIMapper: StatisticTeamsUIMapper,
    private val analytics: StatisticTeamsAnalytics,
    private val conferencesRepository: ConferencesRepository?
) : BaseStateViewModel<StatisticTeamsViewModel.State>() {

    /**
     * Starts from the mapper's argument-free state until the first load reports a scene.
     */
    private val _stateFlow = MutableStateFlow(statisticTeamsUIMapper.mapState())
    override val stateFlow: MutableStateFlow<State> get() = _stateFlow

    val teamClickedLiveData = SingleLiveEvent<StatisticTeamUi>()
    /**
     * Handed to the mapper in setScene so each built cell posts its team to teamClickedLiveData.
     */
    private val onClickListener: (ClickItem<StatisticTeamUi>) -> Unit = {
        teamClickedLiveData.value = it.item
    }

    private var seasonJob: Job? = null
    /**
     * Last season seen, used to decide whether a new emission forces a reload and by setIsAverage
     * for analytics.
     */
    private val seasonFlow = MutableStateFlow<SeasonEntity?>(null)

    private var statsTeamsJob: Job? = null

    /**
     * Read on every access, so events carry the conference selected at that moment; null when no
     * repository is supplied or nothing is selected.
     */
    private val competitionId get() = conferencesRepository?.getSelectedConference()?.competitionId
    private val competitionName get() = conferencesRepository?.getSelectedConference()?.conferenceName

    override fun onStart(owner: LifecycleOwner) {
        loadSeason()
    }

    override fun onStop(owner: LifecycleOwner) {
        // Only the season subscription stops here; a stats job already running is not cancelled.
        seasonJob?.cancel()
    }

    override fun onResume(owner: LifecycleOwner) {
        analytics.openStatisticTeams(statisticTeamsUIMapper.screenView, competitionId, competitionName)
    }

    override fun onRefresh() {
        loadSeason()
    }

    private fun loadSeason() {
        // Cancelling first keeps onStart and onRefresh from stacking collectors on the same
        // observer.
        seasonJob?.cancel()
        seasonJob = viewModelScope.launch {
            statisticSeasonObserver.observeSeason()
                // errors while observing the season are ignored
                .catch {}
                .collect { season ->
                    val needReload = season != seasonFlow.value
                    seasonFlow.value = season
                    loadStatsTeams(season, needReload)
                }
        }
    }

    private fun loadStatsTeams(season: SeasonEntity, needReload: Boolean) {
        analytics.getStatisticTeams(
            season.competition,
            _stateFlow.value.isAvarage,
            statisticTeamsUIMapper.screenView,
            competitionId,
            competitionName
        )

        // Cancelling the previous load keeps an older season's result from overwriting the state
        // after a newer season arrives.
        statsTeamsJob?.cancel()
        statsTeamsJob = loadDataWithState(
            tag = "getStatisticTeams",
            force = needReload,
            getScene = { _stateFlow.value.scene },
            setScene = { _stateFlow.value = statisticTeamsUIMapper.mapState(it, _stateFlow.value.isAvarage, onClickListener) },
            block = { statisticTeamsRepository.getStatsTeams(season.competition) }
        )
    }

    fun setIsAverage(isAverage: Boolean) {
        val currentItems = _stateFlow.value.cells
        // Acts only when the first cell holds team data; with no cells or other cell types the
        // toggle is ignored.
        if (currentItems.firstOrNull()?.data is StatisticTeamUi) {
            analytics.getStatisticTeams(
                seasonFlow.value!!.competition,
                isAverage,
                statisticTeamsUIMapper.screenView,
                competitionId,
                competitionName
            )

            val currentValue = _stateFlow.value
            // Cells are rebuilt with their list index as position, while teamsCells stay as they
            // were.
            _stateFlow.value = currentValue.copy(
                cells = currentValue.scene.getDataOrNull()
                    ?.mapIndexed { index, mainPlayer ->
                        StatisticTeamCell(statisticTeamsUIMapper.getUiData(mainPlayer, index, isAverage))
                    }!!,
                isAvarage = isAverage
            )
        }
    }

    override fun getData(force: Boolean): Job? = null

    data class State(
        val scene: Scene<List<StatisticTeamEntity>>,
        val cells: List<Cell<*>>,
        val teamsCells: List<Cell<*>>,
        val isAvarage: Boolean
    )
}
