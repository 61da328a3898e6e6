/*
 * Drives a full player statistics screen whose filters are season, team, stat type and
 * average-or-total mode; each filter change closes the open dialog and reloads. getData logs the
 * request to analytics, then fetches through FullstatsRepository inside loadDataWithState. Each
 * new scene goes through FullstatsUIMapper, which rebuilds the State (scene plus cells) held in
 * stateFlow. SingleLiveEvents tell the view once to close dialogs, show a stat title or open a
 * clicked player. seasonId and type must be set before data is requested, because both are
 * force-unwrapped there.
 */
package com.jalrelix.statistic.fullstats.ui

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.cell.ClickItem
import com.jalrelix.conferences.core.entity.ConferenceEntity
import com.jalrelix.conferences.core.repository.ConferencesRepository
import com.jalrelix.config.core.repository.ConfigRepository
import com.jalrelix.nbl.core.entity.Scene
import com.jalrelix.nbl.ui.vm.BaseStateViewModel
import com.jalrelix.nbl.ui.vm.SingleLiveEvent
import com.jalrelix.statistic.fullstats.core.entity.FullStatisticPlayerEntity
import com.jalrelix.statistic.fullstats.core.repository.FullstatsRepository
import com.jalrelix.statistic.fullstats.ui.entity.FullStatisticPlayerUi
import com.jalrelix.statistic.fullstats.ui.entity.SeasonUI
import com.jalrelix.statistic.fullstats.ui.entity.StatisticTypeUi
import com.jalrelix.statistic.fullstats.ui.entity.TeamUI
import com.jalrelix.statistic.fullstats.ui.mapper.FullstatsUIMapper
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow

class FullstatsViewModel(
    private val statisticTeamsRepository: FullstatsRepository,
    private val statisticTeamsUIMapper: FullstatsUIMapper,
    private val configRepository: ConfigRepository,
    private val conferencesRepository: ConferencesRepository?,
    private val analytics: StatisticFullstatsAnalytics
) : BaseStateViewModel<FullstatsViewModel.State>() {
    data class State(
        val scene: Scene<List<FullStatisticPlayerEntity>>,
        val cells: List<Cell<*>>
    )

    override val stateFlow = MutableStateFlow(
        statisticTeamsUIMapper.mapState()
    )

    /**
     * clearFilter copies this into seasonId.
     */
    var defaultSeasonId: String? = null
    var seasonId: String? = null
    var type: String? = null
    /**
     * Defaults to true, so the first request asks for averages. It is read as isAverage.value ==
     * true, so null counts as totals.
     */
    val isAverage = MutableLiveData<Boolean>().apply { value = true }
    val teamId = MutableLiveData<String?>().apply { value = null }

    val closeDialog = SingleLiveEvent<Boolean>()
    val typeChanged = SingleLiveEvent<String>()
    val viewStatsClicked = SingleLiveEvent<Boolean>()
    val playerClickedLiveData = SingleLiveEvent<FullStatisticPlayerUi>()

    /**
     * Handed to the mapper on every state rebuild, so each player cell forwards its item to
     * playerClickedLiveData.
     */
    private val onClickListener : (ClickItem<FullStatisticPlayerUi>) -> Unit =
        { item -> playerClickedLiveData.value = item.item }


    fun loadStats() {
        firstLoad()
    }

    override fun getData(force: Boolean): Job {
        // Analytics is logged on every call, forced refreshes included, before the load starts. A
        // null type or seasonId throws here.
        analytics.getFullstats(
            stat = type!!,
            seasonId = seasonId!!,
            teamId = teamId.value,
            isAvarage = isAverage.value == true,
            screenView = statisticTeamsUIMapper.getScreenView(),
            competitionId = getCompetitionId(),
            conference = getConferenceName(),
        )
        return loadDataWithState(
            tag = "getStatisticTeams",
            force = force,
            getScene = { stateFlow.value.scene },
            setScene = { newScene ->
                stateFlow.value = statisticTeamsUIMapper.mapState(
                    newScene = newScene,
                    onRetryClicked = this@FullstatsViewModel::onRefresh,
                    onClickListener = onClickListener,
                    isAvarage = isAverage.value == true,
                    isWomen = conferencesRepository?.getSelectedConference()?.divisionType == ConferenceEntity.DivisionType.WOMEN
                )
            },
            block = {
                statisticTeamsRepository.getFullstats(
                    seasonId!!,
                    teamId.value,
                    getType(type!!),
                    isAverage.value == true
                )
            }
        )
    }

    /**
     * The mode is passed along with the name, so one stat name can map to different request types
     * for averages and totals.
     */
    private fun getType(type: String) =
        statisticTeamsUIMapper.getType(type, isAverage.value)

    fun setIsAverage(newValue: Boolean) {
        // This is set before the forced reload because getData, getType and the mapper all read
        // isAverage.value.
        isAverage.value = newValue
        getData(true)
    }

    fun getSeason() = seasonId!!
    fun getTeam() = teamId.value
    fun getStat() =  type!!

    fun selectSeason(seasonUi: SeasonUI) {
        // The dialog closes even when the season has no competition id. In that case nothing
        // reloads and the old season stays.
        closeDialog.value = true
        seasonUi.competitonId?.let {
            seasonId = it
            loadStats()
        }
    }

    fun selectTeam(teamUI: TeamUI) {
        closeDialog.value = true
        teamId.value = teamUI.id
        loadStats()
    }

    fun statSelected(statisticTypeUi: StatisticTypeUi?) {
        // The title is emitted even for a null selection, while type keeps its old value.
        typeChanged.value = statisticTypeUi?.title
        closeDialog.value = true
        statisticTypeUi?.let {
            type = it.name
            loadStats()
        }
    }

    fun clearFilter() {
        closeDialog.value = true
        // Team and season are reset, but stat type and average mode are kept.
        teamId.value = null
        seasonId = defaultSeasonId
        loadStats()
    }

    fun viewStats() {
        closeDialog.value = true
    }

    override fun onResume(owner: LifecycleOwner) {
        analytics.openFullStats(
            statisticTeamsUIMapper.getScreenView(),
            getCompetitionId(),
            getConferenceName()
        )
    }

    private fun getCompetitionId(): String? {
        return conferencesRepository?.getSelectedConference()?.competitionId
    }

    private fun getConferenceName(): String? {
        return conferencesRepository?.getSelectedConference()?.conferenceName
    }
}
