/*
 * Exposes the team for matchId from the repository, with its favourite flag, and the team stats
 * fetched once at creation. Stats go through a scene flow whose data, or null, is mirrored in
 * teamStatsFlow. The favourite listener writes to the repository, whose team flow then carries the
 * new flag.
 */
package com.jalrelix.teams.ui.details

import androidx.lifecycle.viewModelScope
import com.jalrelix.nbl.core.entity.Scene
import com.jalrelix.nbl.core.extensions.getDataOrNull
import com.jalrelix.nbl.ui.vm.BaseViewModel
import com.jalrelix.teams.core.entity.FavoriteTeamEntity
import com.jalrelix.teams.core.entity.TeamStatsEntity
import com.jalrelix.teams.core.repository.TeamsRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

// Header of a team's details (team with its favourite flag) and the team's stats shared with the info page
class TeamDetailsViewModel(
    private val matchId: String,
    private val teamsRepository: TeamsRepository,
) : BaseViewModel() {

    private val teamStatsSceneFlow = MutableStateFlow<Scene<TeamStatsEntity>>(Scene.Loading())

    /**
     * Null until the repository emits the team; SharingStarted.Lazily defers the query to the
     * first collector.
     */
    val teamFlow: StateFlow<FavoriteTeamEntity?> = teamsRepository.getTeam(matchId)
        .flowOn(bgDispatcher)
        .stateIn(viewModelScope, SharingStarted.Lazily, null)

    /**
     * Eagerly keeps the mapping running from creation, so the value tracks each scene even with no
     * collector. Scenes without data map to null.
     */
    val teamStatsFlow: StateFlow<TeamStatsEntity?> = teamStatsSceneFlow
        .map { it.getDataOrNull() }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    val favoriteButtonClickListener: (FavoriteTeamEntity) -> Unit = { entity ->
        viewModelScope.launch {
            if (entity.isFavorite) teamsRepository.delete(entity) else teamsRepository.add(entity)
        }
    }

    init {
        // Runs after teamStatsSceneFlow is initialised above, so getScene and setScene see a live
        // flow; force true requests the load even though the scene is new.
        loadDataWithState(
            tag = "getTeamStats",
            force = true,
            getScene = { teamStatsSceneFlow.value },
            setScene = { teamStatsSceneFlow.value = it },
            block = { teamsRepository.getTeamStats(matchId) }
        )
    }
}
