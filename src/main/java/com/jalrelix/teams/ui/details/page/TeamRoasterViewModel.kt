/*
 * Loads a team's roster from the repository and exposes it as list state. Loading starts in init
 * through firstLoad. getData hands loadDataWithState callbacks that read the current scene and
 * write a new State built by the mapper, which also gets the retry and player-click handlers.
 * Player taps go out through a SingleLiveEvent, and each resume logs a roster-open analytics
 * event.
 */
package com.jalrelix.teams.ui.details.page

import androidx.lifecycle.LifecycleOwner
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.cell.ClickItem
import com.jalrelix.nbl.core.entity.CommonErrorEntity
import com.jalrelix.nbl.core.entity.Scene
import com.jalrelix.nbl.ui.vm.BaseStateViewModel
import com.jalrelix.nbl.ui.vm.SingleLiveEvent
import com.jalrelix.teams.core.entity.TeamInfoParams
import com.jalrelix.teams.core.entity.TeamRoasterEntity
import com.jalrelix.teams.core.repository.TeamRoasterRepository
import com.jalrelix.teams.ui.details.TeamDetailsAnalytics
import com.jalrelix.teams.ui.mapper.TeamRoasterUiMapper
import com.jalrelix.teams.ui.models.TeamRoasterUi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow

internal class TeamRoasterViewModel(
    private val params: TeamInfoParams,
    private val teamRoasterRepository: TeamRoasterRepository,
    private val teamRoasterUiMapper: TeamRoasterUiMapper,
    private val analytics: TeamDetailsAnalytics,
) : BaseStateViewModel<TeamRoasterViewModel.State>() {

    data class State(
        val scene: Scene<List<TeamRoasterEntity>>,
        val cells: List<Cell<*>>
    )

    /**
     * Starts as Loading with no cells, so the screen has a state before the first result arrives.
     */
    override val stateFlow: MutableStateFlow<State> = MutableStateFlow(State(Scene.Loading(), emptyList()))
    val playerClickedLiveData = SingleLiveEvent<TeamRoasterUi>()

    override fun getData(force: Boolean): Job = loadDataWithState(
        tag = "getRoaster",
        force = force,
        getScene = { stateFlow.value.scene },
        setScene = { scene -> stateFlow.value = teamRoasterUiMapper.mapState(scene, onRetryClicked, onPlayerClickListener) },
        block = { teamRoasterRepository.getTeamRoaster(params.teamId) }
    )

    private val onPlayerClickListener: ((ClickItem<TeamRoasterUi>) -> Unit) = { player ->
        playerClickedLiveData.value = player.item
    }

    private val onRetryClicked: ((ClickItem<CommonErrorEntity>) -> Unit) = {
        onRefresh()
    }

    /**
     * Property initializers run in declaration order and come before this block, so both click
     * handlers are set before the first load can call setScene.
     */
    init {
        firstLoad()
    }

    override fun onResume(owner: LifecycleOwner) {
        analytics.openRoster(params.teamId, params.teamName, teamRoasterUiMapper.getScreenView())
    }
}
