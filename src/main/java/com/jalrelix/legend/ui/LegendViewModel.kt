/*
 * Screen state holder for the legend list. It starts from the mapper's loading state and starts
 * the first load on creation. Through loadDataWithState it reads and replaces the current scene
 * while the repository supplies the legends. Each new scene becomes a full State through
 * LegendUIMapper.
 */
package com.jalrelix.legend.ui

import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.cell.ClickItem
import com.jalrelix.legend.core.entity.LegendEntity
import com.jalrelix.legend.core.repository.LegendRepository
import com.jalrelix.nbl.core.entity.CommonErrorEntity
import com.jalrelix.nbl.core.entity.Scene
import com.jalrelix.nbl.ui.vm.BaseStateViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow

class LegendViewModel(
    private val legendRepository: LegendRepository,
    private val legendMapper: LegendUIMapper,
) : BaseStateViewModel<LegendViewModel.State>() {

    /**
     * Declared above init, so it already holds the loading state when firstLoad runs, because
     * Kotlin runs initializers in declaration order.
     */
    override val stateFlow: MutableStateFlow<State> = MutableStateFlow(
        value = legendMapper.mapState()
    )

    private val onRetryClicked: (ClickItem<CommonErrorEntity>) -> Unit = {
        onRefresh()
    }

    init {
        firstLoad()
    }

    /**
     * setScene rebuilds the whole State, cells included, from each new scene.
     */
    override fun getData(force: Boolean): Job {
        return loadDataWithState(
            tag = "loadLegends",
            force = force,
            getScene = { stateFlow.value.scene },
            setScene = { newScene ->
                stateFlow.value = legendMapper.mapState(
                    newScene = newScene,
                    onRetryClicked = onRetryClicked
                )
            },
            block = {
                legendRepository.getLegends()
            }
        )
    }

    data class State(
        val scene: Scene<List<LegendEntity>>,
        val cells: List<Cell<*>>,
    )
}
