/*
 * Drives the upcoming-match screen by turning the match observer's data into screen state. getData
 * hands loadDataWithState a flow from matchObserver.observeMatch, whose delegate asks the
 * repository for upcoming details for each match. Every scene change goes through updateState,
 * which has the UI mapper build a fresh State of scene plus cells. The two click lambdas are
 * passed into the mapper so cells call back here: retry refreshes, and a head-to-head tap emits
 * arguments on openMatchData.
 */
package com.jalrelix.matchcenter.upcoming.ui

import androidx.lifecycle.LifecycleOwner
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.cell.ClickItem
import com.jalrelix.match.core.entity.MatchDetailsArguments
import com.jalrelix.match.core.entity.MatchEntity
import com.jalrelix.matchcenter.base.ui.utils.MatchObserver
import com.jalrelix.matchcenter.upcoming.core.entity.MatchDetailsUpcomingEntity
import com.jalrelix.matchcenter.upcoming.core.repository.MatchCenterUpcomingRepository
import com.jalrelix.nbl.core.entity.CommonErrorEntity
import com.jalrelix.nbl.core.entity.Scene
import com.jalrelix.nbl.ui.vm.BaseStateViewModel
import com.jalrelix.nbl.ui.vm.SingleLiveEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow

internal class MatchCenterUpcomingViewModel(
    private val matchObserver: MatchObserver,
    private val matchCenterUpcomingRepository: MatchCenterUpcomingRepository,
    private val matchCenterUpcomingUIMapper: MatchCenterUpcomingUIMapper,
    private val analytics: MatchCenterUpcomingAnalytics
) : BaseStateViewModel<MatchCenterUpcomingViewModel.State>() {

    val openMatchData: SingleLiveEvent<MatchDetailsArguments> = SingleLiveEvent()

    /**
     * Seeded from the mapper's no-argument state, so stateFlow holds a value before the first
     * scene arrives.
     */
    override val stateFlow: MutableStateFlow<State> = MutableStateFlow(matchCenterUpcomingUIMapper.mapState())

    /**
     * Kept as fields so every updateState call hands the mapper the same listener instances.
     */
    private val onRetryClicked: (ClickItem<CommonErrorEntity>) -> Unit = {
        onRefresh()
    }
    private val onHeadToHeadClickListener: (ClickItem<MatchEntity>) -> Unit = {
        openMatchData.value = MatchDetailsArguments.forMatch(it.item)
    }

    init {
        firstLoad()
    }

    /**
     * The load helper and the observer both read and write the scene through stateFlow, so each
     * sees the scene the other last set.
     */
    override fun getData(force: Boolean): Job = loadDataWithState(
        tag = MatchCenterUpcomingRepository::getMatchDetailsUpcoming.name,
        force = force,
        getScene = { stateFlow.value.scene },
        setScene = { updateState(newScene = it) },
        flow = matchObserver.observeMatch(
            currentSceneDelegate = { stateFlow.value.scene },
            newSceneDelegate = { newScene ->
                updateState(newScene = newScene)
            },
            delegate = { matchEntity ->
                matchCenterUpcomingRepository.getMatchDetailsUpcoming(matchEntity)
            }
        )
    )

    /**
     * Replaces the whole State on every call; cells are never patched in place, only rebuilt by
     * the mapper from the new scene.
     */
    private fun updateState(newScene: Scene<MatchDetailsUpcomingEntity>) {
        stateFlow.value = matchCenterUpcomingUIMapper.mapState(
            newScene = newScene,
            onRetryClicked = onRetryClicked,
            onHeadToHeadClickListener = onHeadToHeadClickListener
        )
    }

    override fun onResume(owner: LifecycleOwner) {
        // The analytics event fires on each resume, but only when the observer already holds a
        // match; otherwise nothing is sent.
        matchObserver.match?.let {
            analytics.openMatchCenterUpcoming(screenView = matchCenterUpcomingUIMapper.getScreenView(), gameId = it.id)
        }
    }

    data class State(
        val scene: Scene<MatchDetailsUpcomingEntity>,
        val cells: List<Cell<*>>
    )
}
