/*
 * Drives a player-statistics screen. On start or refresh it collects the current season from a
 * season observer and stores it in seasonFlow. For each season it then loads that competition's
 * player statistics through the base-class loader, which writes mapped UI state into stateFlow.
 * Each new load cancels the previous statistics job, and stopping the screen cancels season
 * collection. Cell clicks become one-shot statsClicked events, and analytics are sent on resume
 * and on every load.
 */
package com.jalrelix.statistic.players.ui

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.conferences.core.repository.ConferencesRepository
import com.jalrelix.config.core.repository.ConfigRepository
import com.jalrelix.nbl.core.entity.Scene
import com.jalrelix.nbl.ui.vm.BaseStateViewModel
import com.jalrelix.nbl.ui.vm.SingleLiveEvent
import com.jalrelix.statistic.base.ui.utils.StatisticSeasonObserver
import com.jalrelix.statistic.core.entity.SeasonEntity
import com.jalrelix.statistic.players.core.entity.StatisticPlayersEntity
import com.jalrelix.statistic.players.core.repository.StatisticPlayersRepository
import com.jalrelix.statistic.players.ui.entity.StatisticClickedEntity
import com.jalrelix.statistic.players.ui.mapper.StatisticPlayersUIMapper
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class StatisticPlayersViewModel(
    private val statisticSeasonObserver: StatisticSeasonObserver,
    private val statisticPlayersRepository: StatisticPlayersRepository,
    private val statisticPlayersUIMapper: StatisticPlayersUIMapper,
    private val configRepository: ConfigRepository,
    private val conferencesRepository: ConferencesRepository?,
    private val analytics: StatisticPlayersAnalytics
) : BaseStateViewModel<StatisticPlayersViewModel.State>() {

    /**
     * Pairs the loading scene for the statistics list with the cells the mapper builds from it.
     */
    data class State(val scene: Scene<List<StatisticPlayersEntity>>, val cells: List<Cell<*>>)

    /**
     * The running season collection; loadSeason cancels it before launching again, so a second
     * call replaces the collector instead of adding one.
     */
    private var seasonJob: Job? = null
    private var statsPlayersJob: Job? = null

    override val stateFlow =
        MutableStateFlow(statisticPlayersUIMapper.mapState())

    val statsClicked = SingleLiveEvent<StatisticClickedEntity>()

    internal val seasonFlow = MutableStateFlow<SeasonEntity?>(null)

    /**
     * Returns no job, because loading here is driven by loadSeason rather than by the base getData
     * path.
     */
    override fun getData(force: Boolean): Job? = null

    override fun onRefresh() {
        loadSeason()
    }

    override fun onStart(owner: LifecycleOwner) {
        loadSeason()
    }

    override fun onResume(owner: LifecycleOwner) {
        trackAnalytics()
    }

    override fun onStop(owner: LifecycleOwner) {
        seasonJob?.cancel()
    }

    private fun loadSeason() {
        seasonJob?.cancel()
        seasonJob = viewModelScope.launch {
            statisticSeasonObserver.observeSeason()
                // errors from the season source are ignored
                .catch { }
                .collect { entity ->
                    val updated = entity != seasonFlow.value
                    // The comparison above must run before this overwrite. The first emission
                    // always differs from the initial null and forces a load, while a repeated
                    // equal season passes force as false.
                    seasonFlow.value = entity
                    loadStatsPlayers(entity, updated)
                }
        }
    }

    internal fun loadStatsPlayers(season: SeasonEntity, force: Boolean) {
        val competition = season.competition
        statsPlayersJob?.cancel()
        // setScene rebuilds the whole state through the mapper. It passes onRefresh as the retry
        // action, a click handler, and whether this competition equals the current season id from
        // remote config.
        statsPlayersJob = loadDataWithState("getStatisticPlayers",
            force,
            getScene =
                { stateFlow.value.scene },
            setScene = { data ->
                stateFlow.value =
                    statisticPlayersUIMapper.mapState(data,
                        ::onRefresh,
                        {
                            // Uses the competition captured when this load began, not a later
                            // season.
                            statsClicked.value =
                                StatisticClickedEntity(competition, it.item.type, it.item.title)
                        },
                        competition == configRepository.getRemoteConfig().seasonsInfo.season.id
                    )
            },
            block = {
                conferencesRepository?.getSelectedConference().also {
                    // Logged inside block, so every load attempt is tracked; the conference fields
                    // are null without a repository or selection.
                    analytics.getStatisticPlayers(
                        competition,
                        statisticPlayersUIMapper.screenView,
                        it?.competitionId,
                        it?.conferenceName
                    )
                }
                statisticPlayersRepository.getStatisticPlayers(competition)
            })
    }

    /**
     * Runs on each resume, so returning to the screen logs another open event.
     */
    private fun trackAnalytics() {
        conferencesRepository?.getSelectedConference().also {
            analytics.openStatisticPlayers(
                statisticPlayersUIMapper.screenView,
                it?.competitionId,
                it?.conferenceName
            )
        }
    }
}
