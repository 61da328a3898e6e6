/*
 * Loads one team's roster for the params it is built with and exposes it as a State holding both
 * the scene and ready-made list cells. Loading starts in init through firstLoad. getData hands the
 * repository call to loadDataWithState, which reads and writes the scene through the lambdas given
 * to it. Each new scene is mapped into a full State whose cells carry the retry and player-click
 * callbacks. Player taps go out through a single-shot event, and a retry tap calls onRefresh.
 */
package com.jalrelix.ui.details.players

import androidx.lifecycle.LifecycleOwner
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.cell.ClickItem
import com.jalrelix.core.repository.NblOneTeamPlayersRepository
import com.jalrelix.nbl.core.entity.CommonErrorEntity
import com.jalrelix.nbl.core.entity.Scene
import com.jalrelix.nbl.ui.vm.BaseStateViewModel
import com.jalrelix.nbl.ui.vm.SingleLiveEvent
import com.jalrelix.teams.core.entity.TeamInfoParams
import com.jalrelix.teams.core.entity.TeamRoasterEntity
import com.jalrelix.teams.ui.details.TeamDetailsAnalytics
import com.jalrelix.teams.ui.models.TeamRoasterUi
import com.jalrelix.ui.mapper.NblOneTeamPlayersUiMapper
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow

class NblOneTeamPlayersViewModel(
    private val params: TeamInfoParams,
    private val teamRoasterRepository: NblOneTeamPlayersRepository,
    private val teamRoasterUiMapper: NblOneTeamPlayersUiMapper,
    private val analytics: TeamDetailsAnalytics,
) : BaseStateViewModel<NblOneTeamPlayersViewModel.State>() {

    data class State(
        val scene: Scene<List<TeamRoasterEntity>>,
        val cells: List<Cell<*>>
    )

    /**
     * Starts as Loading with no cells until the first mapped scene replaces it.
     */
    override val stateFlow = MutableStateFlow(
        State(
            scene = Scene.Loading(),
            cells = emptyList()
        )
    )
    val playerClickedLiveData = SingleLiveEvent<TeamRoasterUi>()

    /**
     * The clicked error item is ignored; any retry simply reloads.
     */
    private val onRetryClicked: (item: ClickItem<CommonErrorEntity>) -> Unit = {
        onRefresh()
    }
    private val onPlayerClickListener: (item: ClickItem<TeamRoasterUi>) -> Unit = {
        playerClickedLiveData.value = it.item
    }

    init {
        firstLoad()
    }

    override fun onResume(owner: LifecycleOwner) {
        // Logs a roster-open event each time the observed lifecycle resumes.
        analytics.openRoster(params.teamId, params.teamName, teamRoasterUiMapper.getScreenView())
    }

    override fun getData(force: Boolean): Job = loadDataWithState(
        tag = "getRoaster",
        force = force,
        getScene = {
            stateFlow.value.scene
        },
        setScene = { scene ->
            stateFlow.value = teamRoasterUiMapper.mapState(
                newScene = scene,
                onRetryClicked = onRetryClicked,
                onPlayerClicked = onPlayerClickListener
            )
        },
        block = {
            teamRoasterRepository.getTeamPlayers(
                teamId = params.teamId,
                conferenceName = params.conferenceName.orEmpty(),
                gender = params.gender
            )
        }
    )
}
