/*
 * Drives a screen that compares the statistics of two teams for the current season. Each season
 * emission feeds loadTeams, which fetches the team list for the selected conference and division
 * and either keeps or resets the two picks. It then calls loadStats, which loads the comparison
 * and publishes it as mapped state. Team picker cells send clicks back into the selection flows,
 * which reloads the stats. seasonJob, teamsJob and statsJob each hold the latest run, and each
 * loader cancels its previous job before starting a new one.
 */
package com.jalrelix.statistic.compariosn.ui

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.cell.ClickItem
import com.jalrelix.conferences.core.repository.ConferencesRepository
import com.jalrelix.nbl.core.entity.CommonErrorEntity
import com.jalrelix.nbl.core.entity.Scene
import com.jalrelix.nbl.core.extensions.rethrowIfNeeded
import com.jalrelix.nbl.core.log
import com.jalrelix.nbl.ui.vm.BaseStateViewModel
import com.jalrelix.statistic.base.ui.utils.StatisticSeasonObserver
import com.jalrelix.statistic.compariosn.ui.entity.TeamUI
import com.jalrelix.statistic.compariosn.ui.mapper.StatisticComparisonUIMapper
import com.jalrelix.statistic.comparison.core.entity.ComparisonTeamEntity
import com.jalrelix.statistic.comparison.core.entity.StatisticComparisonEntity
import com.jalrelix.statistic.comparison.core.repository.StatisticComparisonRepository
import com.jalrelix.statistic.core.entity.SeasonEntity
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch

class ComparisonViewModel constructor(
    private val statisticSeasonObserver: StatisticSeasonObserver,
    private val statisticComparisonRepository: StatisticComparisonRepository,
    private val statisticComparisonUIMapper: StatisticComparisonUIMapper,
    private val analytics: StatisticComparisonAnalytics,
    private val conferencesRepository: ConferencesRepository?,
) : BaseStateViewModel<ComparisonViewModel.State>() {
 data class State(
            val scene: Scene<StatisticComparisonEntity>,
            val cells: List<Cell<*>>
        )

        /**
         * Starts from the mapper's default state; loadTeams restores this same state whenever the
         * season changes.
         */
        override val stateFlow = MutableStateFlow(statisticComparisonUIMapper.mapState())

        private var seasonJob: Job? = null
        private var statsJob: Job? = null
        private var teamsJob: Job? = null
        /**
         * Error cells get this handler, so a retry re-subscribes to the season and cascades into
         * reloading teams and stats.
         */
        private val onRetryClicked = { click: ClickItem<CommonErrorEntity> ->
            onRefresh()
        }
        private val teamsFlow = MutableStateFlow<List<ComparisonTeamEntity>>(emptyList())
        val firstTeamSelected = MutableStateFlow<ComparisonTeamEntity?>(null)
        val secondTeamSelected = MutableStateFlow<ComparisonTeamEntity?>(null)
        /**
         * Picks the entity whose id matches the clicked cell; an id missing from the current list
         * sets the selection to null, and loadStats then cancels pending stats and returns without
         * loading.
         */
        private val onFirstTeamClickListener = { click: ClickItem<TeamUI> ->
            firstTeamSelected.value = teamsFlow.value.find { team -> team.id == click.item.id }
            loadStats(true)
        }
        private val onSecondTeamClickListener = { click: ClickItem<TeamUI> ->
            secondTeamSelected.value = teamsFlow.value.find { team -> team.id == click.item.id }
            loadStats(true)
        }

        internal val seasonFlow = MutableStateFlow<SeasonEntity?>(null)

        override fun onRefresh() {
            loadSeason()
        }

        override fun onStart(owner: LifecycleOwner) {
            loadSeason()
        }

        override fun onResume(owner: LifecycleOwner) {
            analytics.openStatisticComparison(statisticComparisonUIMapper.screenView, getCompetitionId())
        }

        /**
         * Only the season observation stops here; running team and stats jobs continue until they
         * finish or are replaced.
         */
        override fun onStop(owner: LifecycleOwner) {
            seasonJob?.cancel()
        }

        /**
         * Loading is driven by loadSeason instead, so this hook starts nothing.
         */
        override fun getData(needRefresh: Boolean): Job? = null

        private fun loadSeason() {
            seasonJob?.cancel()
            seasonJob = viewModelScope.launch {
                statisticSeasonObserver.observeSeason()
                    // Errors while loading the season are ignored.
                    .catch { }
                    .collect { season ->
                        val hasChanged = season != seasonFlow.value
                        seasonFlow.value = season
                        loadTeams(season, hasChanged)
                    }
            }
        }

        /**
         * With needRefresh true, the selections, the list and the shown state are wiped before
         * fetching; with false they stay while the list is refetched.
         */
        internal fun loadTeams(season: SeasonEntity, needRefresh: Boolean) {
            teamsJob?.cancel()
            if (needRefresh) {
                firstTeamSelected.value = null
                secondTeamSelected.value = null
                teamsFlow.value = emptyList()
                stateFlow.value = statisticComparisonUIMapper.mapState()
            }
            teamsJob = viewModelScope.launch {
                val teams = try {
                    this@ComparisonViewModel.log("loadTeams started")
                    // Without a repository or a selected conference, conference and division are
                    // sent as empty strings.
                    conferencesRepository?.getSelectedConference().run {
                        statisticComparisonRepository.getTeams(
                            seasonId = season.competition,
                            conference = this?.conferenceName.orEmpty(),
                            division = this?.divisionType?.name.orEmpty()
                        )
                    }.also {
                        this@ComparisonViewModel.log("loadTeams result = $it")
                    }
                } catch (e: Exception) {
                    // Any exception that rethrowIfNeeded lets through is logged and becomes an
                    // empty team list.
                    e.rethrowIfNeeded()
                    this@ComparisonViewModel.log("loadTeams error =", e)
                    null
                } ?: emptyList()
                teamsFlow.value = teams
                // Equality-based check: if both earlier picks are still in the new list, stats
                // reload unforced. Otherwise the first two teams are chosen, so a one-team list
                // leaves the second pick null and loadStats does nothing.
                if (teams.contains(firstTeamSelected.value) && teams.contains(secondTeamSelected.value)) {
                    loadStats(false)
                } else {
                    firstTeamSelected.value = teams.firstOrNull()
                    secondTeamSelected.value = teams.getOrNull(1)
                    loadStats(true)
                }
            }
        }

        private fun loadStats(needRefresh: Boolean) {
            statsJob?.cancel()
            // Both teams and a season are required, but the earlier stats job is already cancelled
            // even when this returns.
            val firstTeamId = firstTeamSelected.value?.id ?: return
            val secondTeamId = secondTeamSelected.value?.id ?: return
            val season = seasonFlow.value ?: return
            // The analytics event fires on every call that gets this far, including unforced
            // reloads.
            analytics.comparisonTeams(
                seasonId = season.competition,
                team1 = firstTeamId,
                team2 = secondTeamId,
                screenView = statisticComparisonUIMapper.screenView,
                competitionId = getCompetitionId(),
                conference = getCompetitionName(),
            )
            // force is true after a new pick or team set. getScene and setScene let the base
            // loader read and replace the scene, and each new scene is remapped to cells with the
            // retry handler attached.
            statsJob = loadDataWithState(
                tag = "getStatisticComparison",
                force = needRefresh,
                getScene = { stateFlow.value.scene },
                setScene = { newScene ->
                    stateFlow.value = statisticComparisonUIMapper.mapState(newScene, onRetryClicked)
                }
            ) {
                statisticComparisonRepository.getComparison(season.competition, firstTeamId, secondTeamId)
            }
        }

        /**
         * Builds one side's picker from the current teams, marking that side's selected id and
         * wiring the matching click handler.
         */
        fun getTeamsCells(isFirst: Boolean): List<Cell<*>> {
            val selectedTeamId = (if (isFirst) firstTeamSelected.value?.id else secondTeamSelected.value?.id)
            return statisticComparisonUIMapper.mapTeams(
                teamsFlow.value,
                selectedTeamId,
                if (isFirst) onFirstTeamClickListener else onSecondTeamClickListener,
            )
        }

        /**
         * Looks up by id in the current list instead of returning the selection directly, so a
         * team that is not in the list yields null.
         */
        fun getFirstTeam(): ComparisonTeamEntity? {
            return teamsFlow.value.find { it.id == firstTeamSelected.value?.id }
        }

        fun getSecondTeam(): ComparisonTeamEntity? {
            return teamsFlow.value.find { it.id == secondTeamSelected.value?.id }
        }

        /**
         * Reads the selected conference afresh on each call, giving null when there is no
         * repository or no selection.
         */
        private fun getCompetitionId(): String? {
            return conferencesRepository?.getSelectedConference()?.competitionId
        }

        private fun getCompetitionName(): String? {
            return conferencesRepository?.getSelectedConference()?.conferenceName
        }
}
