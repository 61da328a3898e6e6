/*
 * Loads filter options for one season from the repository, turns the seasons and teams into list
 * cells through the mapper, and publishes them in LiveData. Each cell gets one of the two click
 * listeners, which write the clicked item into the matching selection LiveData, so observers see
 * both the cell lists and later user choices.
 */
package com.jalrelix.statistic.fullstats.ui.dialog

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jalrelix.compositeadapter.cell.ClickItem
import com.jalrelix.nbl.core.extensions.rethrowIfNeeded
import com.jalrelix.nbl.core.log
import com.jalrelix.nbl.ui.vm.BaseViewModel
import com.jalrelix.statistic.fullstats.core.repository.FullstatsRepository
import com.jalrelix.statistic.fullstats.ui.cell.StatisticFilterSeasonCell
import com.jalrelix.statistic.fullstats.ui.cell.StatisticFilterTeamCell
import com.jalrelix.statistic.fullstats.ui.entity.SeasonUI
import com.jalrelix.statistic.fullstats.ui.entity.TeamUI
import com.jalrelix.statistic.fullstats.ui.mapper.FilterUIMapper
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

internal class FilterStatsViewModel(
    private val statsRepository: FullstatsRepository,
    private val filterMapper: FilterUIMapper
) : BaseViewModel() {

    /**
     * Replaced as a whole on each loadData call.
     */
    val seasonsCells = MutableLiveData<List<StatisticFilterSeasonCell>>()
    val teamsCells = MutableLiveData<List<StatisticFilterTeamCell>>()

    /**
     * Set only by team cell clicks, never by loadData.
     */
    val teamSelected = MutableLiveData<TeamUI>()
    val seasonSelected = MutableLiveData<SeasonUI>()

    fun loadData(selectedTeam: String?, selectedSeason: String) {
        job = viewModelScope.launch {
            val entity = viewModelScope.async {
                try {
                    log("loadFilterData started")
                    // Only the season narrows the request; the team is used just to mark the
                    // preselected cell.
                    val result = statsRepository.getFilterData(selectedSeason)
                    log("loadFilterData result = $result")
                    result
                } catch (e: Exception) {
                    // Exceptions that rethrowIfNeeded lets through leave here unlogged; all others
                    // are logged below.
                    e.rethrowIfNeeded()
                    log("loadFilterData error =", e)
                    // Failed loads yield an empty filter instead of propagating
                    null
                }
            }
            // Both lists are set together once the result arrives, so on failure the mapper
            // receives null seasons and teams.
            entity.await().let {
                seasonsCells.value = filterMapper.mapSeasons(it?.seasons, onSeasonClickListener, selectedSeason)
                teamsCells.value = filterMapper.mapTeams(it?.teams, onTeamClickListener, selectedTeam)
            }
        }
    }

    /**
     * Cells get these same instances on every load.
     */
    private val onTeamClickListener: (ClickItem<TeamUI>) -> Unit = {
        teamSelected.value = it.item
    }

    private val onSeasonClickListener: (ClickItem<SeasonUI>) -> Unit = {
        seasonSelected.value = it.item
    }
}
