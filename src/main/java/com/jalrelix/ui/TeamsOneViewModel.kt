/*
 * Builds a teams screen by combining a scene of favorite-team entities with the observed
 * conference filter and passing both to a UI mapper, which turns them into cells wired to click
 * callbacks. Team loading goes through loadDataWithState, whose setScene writes into teamsFlow, so
 * each new scene re-runs the mapping. Favorite toggles go to the repository in one replaceable
 * job. Team taps are sent once through teamClickedLiveData.
 */
package com.jalrelix.ui

import androidx.lifecycle.viewModelScope
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.cell.ClickItem
import com.jalrelix.conferences.core.repository.ConferencesRepository
import com.jalrelix.core.repository.TeamsOneRepository
import com.jalrelix.nbl.core.entity.CommonErrorEntity
import com.jalrelix.nbl.core.entity.Scene
import com.jalrelix.nbl.core.extensions.isEmpty
import com.jalrelix.nbl.ui.vm.BaseStateViewModel
import com.jalrelix.nbl.ui.vm.SingleLiveEvent
import com.jalrelix.teams.core.entity.FavoriteTeamEntity
import com.jalrelix.teams.ui.models.TeamUiItem
import com.jalrelix.ui.mapper.TeamsOneUiMapper
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class TeamsOneViewModel(
    private val repo: TeamsOneRepository,
    private val teamsUiMapper: TeamsOneUiMapper,
    private val conferencesRepository: ConferencesRepository,
) : BaseStateViewModel<TeamsOneViewModel.State>() {
    data class State(
        val scene: Scene<List<FavoriteTeamEntity>>,
        val cells: List<Cell<*>>,
    )

    private var favoriteJob: Job? = null
    /**
     * Starts as Loading so that combine has a teams value before the first load answers.
     */
    private val teamsFlow = MutableStateFlow<Scene<List<FavoriteTeamEntity>>>(Scene.Loading())
    private val conferencesFlow = conferencesRepository.observeConference()

    private val favoriteButtonClickListener: (FavoriteTeamEntity) -> Unit = {
        if (it.isFavorite) deleteFavorite(it)
        else addFavorite(it)
    }
    private val onRetryClicked: (ClickItem<CommonErrorEntity>) -> Unit = { onRefresh() }
    private val onClickListener: (ClickItem<TeamUiItem>) -> Unit = { teamClickedLiveData.value = it.item }

    /**
     * This is recomputed whenever either the teams scene or the conference filter emits, and the
     * mapping runs on bgDispatcher. With Lazily, collection begins at the first subscriber and
     * then lasts as long as viewModelScope.
     */
    override val stateFlow: StateFlow<State> = combine(
        teamsFlow,
        conferencesFlow,
    ) { scene, conferencesEntity ->
        teamsUiMapper.mapState(
            scene = scene,
            filter = conferencesEntity,
            onRetryClicked = onRetryClicked,
            favoriteButtonClickListener = favoriteButtonClickListener,
            itemTeamClickListener = onClickListener
        )
    }
        .flowOn(bgDispatcher)
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Lazily,
            initialValue = teamsUiMapper.mapState()
        )

    val teamClickedLiveData = SingleLiveEvent<TeamUiItem>()

    private fun addFavorite(item: FavoriteTeamEntity) {
        // Cancelling the previous job means that after a quick add-then-delete only the latest
        // request keeps running, and the cancelled call may never reach the repository.
        favoriteJob?.cancel()
        favoriteJob = viewModelScope.launch {
            repo.add(item)
        }
    }

    private fun deleteFavorite(item: FavoriteTeamEntity) {
        favoriteJob?.cancel()
        favoriteJob = viewModelScope.launch {
            repo.delete(item)
        }
    }

    private var teamsJob: Job? = null

    init {
        loadTeams()
    }

    fun loadTeams() {
        // Cancelling the previous load keeps a single collection writing into teamsFlow.
        teamsJob?.cancel()
        val isReloading = teamsFlow.value.isEmpty()
        teamsJob = loadDataWithState(
            tag = "getTeams",
            force = isReloading,
            getScene = { stateFlow.value.scene },
            setScene = { teamsFlow.value = it },
            flow = repo.getTeams()
        )
    }

    /**
     * Loading goes through loadTeams, so this hook starts nothing.
     */
    override fun getData(force: Boolean): Job? = null
}
