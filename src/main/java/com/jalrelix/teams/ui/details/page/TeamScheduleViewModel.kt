/*
 * Exposes a team's match schedule as screen state and turns match clicks into one-shot navigation
 * events. Loaded matches are written into a scene flow, which is combined with the repository's
 * logged-in status. Each combination is mapped to cells off the main thread. Loading is started
 * from onResume and the current job is cancelled in onPause, so a data request only runs while the
 * screen is resumed.
 */
package com.jalrelix.teams.ui.details.page

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.cell.ClickItem
import com.jalrelix.match.core.entity.BroadcastUrlsEntity
import com.jalrelix.match.core.entity.MatchDetailsArguments
import com.jalrelix.match.core.entity.MatchEntity
import com.jalrelix.match.ui.utils.MatchClicksHandler
import com.jalrelix.nbl.core.entity.CommonErrorEntity
import com.jalrelix.nbl.core.entity.Scene
import com.jalrelix.nbl.core.extensions.isEmpty
import com.jalrelix.nbl.ui.vm.BaseStateViewModel
import com.jalrelix.nbl.ui.vm.SingleLiveEvent
import com.jalrelix.teams.core.entity.TeamInfoParams
import com.jalrelix.teams.core.repository.TeamScheduleRepository
import com.jalrelix.teams.ui.details.TeamDetailsAnalytics
import com.jalrelix.teams.ui.mapper.TeamScheduleUiMapper
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn

class TeamScheduleViewModel(
    private val params: TeamInfoParams,
    private val teamScheduleRepository: TeamScheduleRepository,
    private val teamScheduleUiMapper: TeamScheduleUiMapper,
    private val analytics: TeamDetailsAnalytics
): BaseStateViewModel<TeamScheduleViewModel.State>() {

    data class State(
        val scene: Scene<List<MatchEntity>>,
        val cells: List<Cell<*>>
    )

    /**
     * One-shot events for the view; the only writers are the MatchClicksHandler callbacks below,
     * and openLoginData is only ever set to true.
     */
    val openWebLiveData = SingleLiveEvent<String>()
    val openMatchDetails = SingleLiveEvent<MatchDetailsArguments>()
    val openVideoByIdData = SingleLiveEvent<String>()
    val openLoginData = SingleLiveEvent<Boolean>()

    /**
     * The error cell's retry click goes through onRefresh, the same path as a manual refresh.
     */
    private val onRetryClicked = { _: ClickItem<CommonErrorEntity> ->
        onRefresh()
    }

    private val matchClicksHandler = MatchClicksHandler(
        kayoType = BroadcastUrlsEntity.KayoType.SCHEDULE,
        openUrl = {
            openWebLiveData.value = it
        },
        openVideoById = {
            openVideoByIdData.value = it
        },
        openMatch = {
            openMatchDetails.value = it
        },
        openLogin = {
            openLoginData.value = true
        }
    )

    /**
     * Starts as Loading so the first mapped state exists before any repository result; only
     * getData's setScene writes to it afterwards.
     */
    private val matchesSceneFlow = MutableStateFlow<Scene<List<MatchEntity>>>(Scene.Loading())
    /**
     * Re-maps whenever either the scene or the login status emits. Lazily starts collecting on the
     * first subscriber and keeps running in viewModelScope, with the mapper's no-argument state as
     * the value until then.
     */
    override val stateFlow: StateFlow<State> = combine(
        matchesSceneFlow,
        teamScheduleRepository.observeIsLoggedIn()
    ) { matchesScene, isLoggedIn ->
        teamScheduleUiMapper.mapState(matchesScene, isLoggedIn, onRetryClicked, matchClicksHandler)
    }
        .flowOn(bgDispatcher)
        .stateIn(viewModelScope, SharingStarted.Lazily, teamScheduleUiMapper.mapState())

    override fun onResume(owner: LifecycleOwner) {
        analytics.openSchedule(params.teamId, params.teamName, teamScheduleUiMapper.screenView)

        // Passes the result of isEmpty on the current scene to loadData.
        loadData(stateFlow.value.scene.isEmpty())
    }

    override fun onPause(owner: LifecycleOwner) {
        // Cancels the job held by the base class; the next onResume calls loadData again.
        job?.cancel()
    }

    /**
     * The same force flag goes to loadDataWithState and to observeSeasonMatches. The scene is read
     * from and written to matchesSceneFlow, so every result reaches stateFlow.
     */
    override fun getData(force: Boolean): Job {
        return loadDataWithState(
            tag = "teamSchedule",
            force = force,
            getScene = {
                matchesSceneFlow.value
            },
            setScene = {
                matchesSceneFlow.value = it
            },
            flow = teamScheduleRepository.observeSeasonMatches(params, force)
        )
    }
}
