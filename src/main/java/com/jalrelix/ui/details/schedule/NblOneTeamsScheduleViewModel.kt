/*
 * Loads one team's fixtures from the repository and exposes them as a UI state for a schedule
 * screen. Loaded matches are held as a scene in a private flow, which is combined with the
 * repository's login status and turned by the mapper into a State holding the scene, the list
 * cells and a selected match position. Retry and match clicks handed to the mapper lead back here,
 * either to refresh or to one of the single-shot events the screen observes. Loading starts as
 * soon as the view model is created.
 */
package com.jalrelix.ui.details.schedule

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.cell.ClickItem
import com.jalrelix.core.repository.NblOneTeamsScheduleRepository
import com.jalrelix.match.core.entity.BroadcastUrlsEntity
import com.jalrelix.match.core.entity.MatchDetailsArguments
import com.jalrelix.match.core.entity.MatchEntity
import com.jalrelix.match.ui.utils.MatchClicksHandler
import com.jalrelix.nbl.core.entity.CommonErrorEntity
import com.jalrelix.nbl.core.entity.Scene
import com.jalrelix.nbl.ui.vm.BaseStateViewModel
import com.jalrelix.nbl.ui.vm.SingleLiveEvent
import com.jalrelix.teams.core.entity.TeamInfoParams
import com.jalrelix.teams.ui.details.TeamDetailsAnalytics
import com.jalrelix.ui.mapper.NblOneTeamsScheduleUiMapper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn

class NblOneTeamsScheduleViewModel(
    private val params: TeamInfoParams,
    private val nblOneTeamsScheduleRepository: NblOneTeamsScheduleRepository,
    private val teamScheduleUiMapper: NblOneTeamsScheduleUiMapper,
    private val analytics: TeamDetailsAnalytics
) : BaseStateViewModel<NblOneTeamsScheduleViewModel.State>() {

    /**
     * Single-shot events for the screen; the match click handler sets each of them.
     */
    val openWebLiveData: SingleLiveEvent<String?> = SingleLiveEvent()
    val openMatchDetails = SingleLiveEvent<MatchDetailsArguments>()
    val openVideoByIdData: SingleLiveEvent<String?> = SingleLiveEvent()
    val openLoginData: SingleLiveEvent<Boolean> = SingleLiveEvent()

    /**
     * Holds the only copy of the loaded matches; getData reads and writes it through
     * loadDataWithState.
     */
    private val matchesSceneFlow = MutableStateFlow<Scene<List<MatchEntity>>>(Scene.Loading(false))

    private val onRetryClicked: (ClickItem<CommonErrorEntity>) -> Unit = {
        onRefresh()
    }

    /**
     * Turns match clicks into the matching event: web URL, video id, match details, or a login
     * request.
     */
    private val matchClicksHandler = MatchClicksHandler(
        BroadcastUrlsEntity.KayoType.SCHEDULE,
        { url -> openWebLiveData.value = url },
        { id -> openVideoByIdData.value = id },
        { arguments -> openMatchDetails.value = arguments },
        { openLoginData.value = true }
    )

    /**
     * Re-runs the mapper whenever the scene or the login status changes, so the cells reflect
     * both. SharingStarted.Lazily starts collecting at the first subscriber and keeps collecting
     * until viewModelScope ends. Until the first combined value arrives, subscribers see the
     * mapper's no-argument default state.
     */
    override val stateFlow: StateFlow<State> = combine(
        matchesSceneFlow,
        nblOneTeamsScheduleRepository.observeIsLoggedIn(),
        transform = { scene, isLoggedIn ->
            teamScheduleUiMapper.mapState(scene, isLoggedIn, onRetryClicked, matchClicksHandler)
        }
    )
        .flowOn(bgDispatcher)
        .stateIn(
            viewModelScope,
            SharingStarted.Lazily,
            teamScheduleUiMapper.mapState()
        )

    init {
        firstLoad()
    }

    /**
     * A null conference name is passed to the repository as an empty string.
     */
    override fun getData(force: Boolean) = loadDataWithState(
        tag = "teamSchedule",
        force = force,
        getScene = { matchesSceneFlow.value },
        setScene = { matchesSceneFlow.value = it },
        block = {
            nblOneTeamsScheduleRepository.getTeamFixtures(
                teamId = params.teamId,
                conferenceName = params.conferenceName.orEmpty(),
                gender = params.gender
            )
        }
    )

    override fun onResume(owner: LifecycleOwner) {
        // Runs on every resume, so the schedule screen view is recorded each time the screen
        // returns to the foreground.
        analytics.openSchedule(params.teamId, params.teamName, teamScheduleUiMapper.getScreenView())
    }

    data class State(
        val scene: Scene<List<MatchEntity>>,
        val cells: List<Cell<*>>,
        val selectedMatchPosition: Int
    )
}
