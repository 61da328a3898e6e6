/*
 * Loads the list of statistic types from the repository on viewModelScope. It maps that list
 * through FilterUIMapper, together with the click listener and the currently selected stat, and
 * publishes the resulting cells in statsCells. Clicking a cell pushes its item into statSelected
 * for the dialog to forward. A failed load publishes null instead of cells.
 */
package com.jalrelix.statistic.fullstats.ui.dialog

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.cell.ClickItem
import com.jalrelix.nbl.core.extensions.rethrowIfNeeded
import com.jalrelix.nbl.core.log
import com.jalrelix.nbl.ui.vm.BaseViewModel
import com.jalrelix.nbl.ui.vm.SingleLiveEvent
import com.jalrelix.statistic.fullstats.core.repository.FullstatsRepository
import com.jalrelix.statistic.fullstats.ui.entity.StatisticTypeUi
import com.jalrelix.statistic.fullstats.ui.mapper.FilterUIMapper
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

internal class StatsDialogViewModel(
    private val statsRepository: FullstatsRepository,
    private val filterMapper: FilterUIMapper
) : BaseViewModel() {

    val statsCells = MutableLiveData<List<Cell<*>>?>()
    val statSelected = SingleLiveEvent<StatisticTypeUi>()

    /**
     * Passed to the mapper on every load, so each produced cell reports its clicked
     * StatisticTypeUi through statSelected.
     */
    private val onStatClickListener: (ClickItem<StatisticTypeUi>) -> Unit = {
        statSelected.value = it.item
    }

    fun loadData(selectedStat: String) {
        // The launched job is stored in the base class's job property, and each call overwrites
        // the previous reference.
        job = viewModelScope.launch {
            val result = viewModelScope.async {
                // errors are logged and turned into a null result
                try {
                    this@StatsDialogViewModel.log("loadStats started")
                    statsRepository.getStatisticTypes().also {
                        this@StatsDialogViewModel.log("loadStats result = $it")
                    }
                } catch (e: Exception) {
                    e.rethrowIfNeeded()
                    this@StatsDialogViewModel.log("loadStats error =", e)
                    null
                }
            }
            // A null result from the catch branch skips mapping and sets statsCells to null.
            // selectedStat goes to the mapper alongside the loaded data.
            statsCells.value = result.await()?.let { data ->
                filterMapper.map(data, onStatClickListener, selectedStat)
            }
        }
    }
}
