/*
 * Builds the state for one team's details screen. Construction subscribes to the team header for
 * the given team id and the selected division, and reads the page list once from the details
 * repository. Both are combined into one UI state flow shared in viewModelScope. A favorite click
 * adds or removes the team through the teams repository, each call in its own coroutine.
 */
package com.jalrelix.ui.details

import androidx.lifecycle.viewModelScope
import com.jalrelix.conferences.core.entity.SelectedConferenceEntity
import com.jalrelix.conferences.core.repository.ConferencesRepository
import com.jalrelix.core.repository.NblOneTeamsDetailsRepository
import com.jalrelix.core.repository.TeamsOneRepository
import com.jalrelix.nbl.ui.vm.BaseViewModel
import com.jalrelix.teams.core.entity.FavoriteTeamEntity
import com.jalrelix.ui.models.details.NblOneTeamDetailsUi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class TeamOneDetailsViewModel(
    private val teamId: String,
    private val teamsDetailsRepository: NblOneTeamsDetailsRepository,
    private val teamsRepository: TeamsOneRepository,
    private val conferencesRepository: ConferencesRepository,
) : BaseViewModel() {

    /**
     * Keeps the running header subscription so a reload can cancel it before starting another.
     */
    private var teamHeaderJob: Job? = null

    // team details header data
    val teamHeaderFlow = MutableStateFlow<FavoriteTeamEntity?>(null)


    // pages
    private val pagesFlow = MutableStateFlow(teamsDetailsRepository.getTeamDetailsPages())
    var pageSelected: Int = 0

    // favorite button click listener
    val favoriteButtonClickListener: (FavoriteTeamEntity) -> Unit = { entity: FavoriteTeamEntity ->
        if (entity.isFavorite) {
            deleteFavorite(entity)
        } else {
            addFavorite(entity)
        }
    }


    // ---------------------------------
    //   Public properties
    // ---------------------------------
    val conferenceFlow: Flow<SelectedConferenceEntity?> = conferencesRepository.observeConference()
    /**
     * combine emits once both sources have a value; because the header starts as null, the first
     * state has team = null with the pages list. Lazily starts upstream at the first collector,
     * and until then the value is an empty NblOneTeamDetailsUi().
     */
    val teamFlow: StateFlow<NblOneTeamDetailsUi> = combine(teamHeaderFlow, pagesFlow) { team, pages ->
        NblOneTeamDetailsUi(team = team, pages = pages)
    }
        .flowOn(bgDispatcher)
        .stateIn(viewModelScope, SharingStarted.Lazily, NblOneTeamDetailsUi())

    init {
        loadTeamStats()
    }

    private fun loadTeamStats() {
        // Cancelling first keeps two header collectors from racing to write teamHeaderFlow.
        teamHeaderJob?.cancel()
        teamHeaderJob = teamsDetailsRepository.getTeamHeader(
            teamId = teamId,
            division = conferencesRepository.getSelectedDivisionType().name
        )
            .onEach {
                // Each emission replaces the header, which teamFlow then recombines with the
                // pages.
                teamHeaderFlow.value = it
            }
            .launchIn(viewModelScope)
    }

    private fun addFavorite(favorite: FavoriteTeamEntity) = viewModelScope.launch {
        teamsRepository.add(favorite)
    }

    private fun deleteFavorite(favorite: FavoriteTeamEntity) = viewModelScope.launch {
        teamsRepository.delete(favorite)
    }
}
