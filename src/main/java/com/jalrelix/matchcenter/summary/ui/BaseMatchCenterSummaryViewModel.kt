/*
 * Shared base for match summary view models: its click callbacks turn taps into one-shot events
 * for the legend and player details, a refresh, or toggles of the selected shot chart periods. The
 * screen state is a refresh flag plus a list of cells.
 */
package com.jalrelix.matchcenter.summary.ui

import android.view.View
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.cell.ClickItem
import com.jalrelix.matchcenter.summary.nbl.core.entity.LeaderEntity
import com.jalrelix.matchcenter.summary.ui.entity.ShotChartPeriodUI
import com.jalrelix.nbl.core.entity.CommonErrorEntity
import com.jalrelix.nbl.ui.vm.BaseStateViewModel
import com.jalrelix.nbl.ui.vm.SingleLiveEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow

abstract class BaseMatchCenterSummaryViewModel : BaseStateViewModel<BaseMatchCenterSummaryViewModel.State>() {

    val openLegendData = SingleLiveEvent<Boolean>()
    val openPlayerDetailsData = SingleLiveEvent<LeaderEntity>()

    /**
     * Ignores the clicked error item and reruns the refresh inherited from BaseStateViewModel.
     */
    protected val onRetryClicked: (ClickItem<CommonErrorEntity>) -> Unit = { onRefresh() }
    protected val onLeaderClicked: (LeaderEntity) -> Unit = { openPlayerDetailsData.value = it }
    // Toggles the period in the set of selected shot chart periods
    protected val onPeriodSelected: (ShotChartPeriodUI.Type) -> Unit = { selectedPeriod ->
        val selectedPeriods = selectedTeamsShotsPeriodsFlow.value
        selectedTeamsShotsPeriodsFlow.value =
            if (selectedPeriods.contains(selectedPeriod)) selectedPeriods - selectedPeriod
            else selectedPeriods + selectedPeriod
    }
    protected val onLegendClickListener = View.OnClickListener { openLegendData.value = true }

    // All periods except overtime are selected by default
    protected val selectedTeamsShotsPeriodsFlow =
        MutableStateFlow(ShotChartPeriodUI.Type.values().toSet().minus(ShotChartPeriodUI.Type.OVERTIME))

    /**
     * Returns null, so the base class starts no loading job through this call.
     */
    override fun getData(force: Boolean): Job? = null

    data class State(
        val isRefreshing: Boolean,
        val cells: List<Cell<*>>
    )
}
