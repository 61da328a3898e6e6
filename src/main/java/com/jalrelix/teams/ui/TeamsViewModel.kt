/*
 * Holds a teams scene, starting as Loading, that getData fills from the repository's team list.
 * stateFlow maps every scene through TeamsUiMapper, together with the retry, favourite and click
 * listeners, into cells on a background dispatcher. Favourite clicks only write to the repository,
 * and a team click posts the team id to openTeamDetails.
 */
package com.jalrelix.teams.ui

import androidx.lifecycle.viewModelScope
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.cell.ClickItem
import com.jalrelix.nbl.core.entity.CommonErrorEntity
import com.jalrelix.nbl.core.entity.Scene
import com.jalrelix.nbl.ui.vm.BaseStateViewModel
import com.jalrelix.nbl.ui.vm.SingleLiveEvent
import com.jalrelix.teams.core.entity.FavoriteTeamEntity
import com.jalrelix.teams.core.repository.TeamsRepository
import com.jalrelix.teams.ui.mapper.TeamsUiMapper
import com.jalrelix.teams.ui.models.TeamUiItem
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

// Teams list: favourite teams first under their header, then the others; a click opens the team
class TeamsViewModel(
    private val teamsRepository: TeamsRepository,
    private val uiMapperHelper: TeamsUiMapper,
) : BaseStateViewModel<TeamsViewModel.State>() {

    data class State(
        val scene: Scene<List<FavoriteTeamEntity>>,
        val cells: List<Cell<*>>,
    )

    val openTeamDetails = SingleLiveEvent<String>()

    private val teamsSceneFlow = MutableStateFlow<Scene<List<FavoriteTeamEntity>>>(Scene.Loading())

    private val onRetryClicked: (ClickItem<CommonErrorEntity>) -> Unit = { firstLoad() }

    /**
     * Toggles on the flag the cell was built with: a favourite is deleted, any other team is
     * added.
     */
    private val favoriteButtonClickListener: (FavoriteTeamEntity) -> Unit = { team ->
        viewModelScope.launch {
            if (team.isFavorite) teamsRepository.delete(team) else teamsRepository.add(team)
        }
    }

    private val onClickListener: (ClickItem<TeamUiItem>) -> Unit = { item ->
        openTeamDetails.value = item.item.team.id
    }

    /**
     * SharingStarted.Lazily starts mapping at the first collector; until then the value is the
     * mapper's no-argument state.
     */
    override val stateFlow: StateFlow<State> = teamsSceneFlow
        .map { uiMapperHelper.mapState(it, onRetryClicked, favoriteButtonClickListener, onClickListener) }
        .flowOn(bgDispatcher)
        .stateIn(viewModelScope, SharingStarted.Lazily, uiMapperHelper.mapState())

    /**
     * Runs after the properties above are set, so teamsSceneFlow and the listeners exist when the
     * first load starts.
     */
    init {
        firstLoad()
    }

    /**
     * filterNotNull keeps null team lists from reaching the scene.
     */
    override fun getData(force: Boolean): Job = loadDataWithState(
        tag = "getTeams",
        force = force,
        getScene = { teamsSceneFlow.value },
        setScene = { teamsSceneFlow.value = it },
        flow = teamsRepository.getTeams().filterNotNull(),
    )
}
