/*
 * Loads box-score stats for the match supplied by matchObserver and exposes them as a State of
 * scene plus ready-made cells in stateFlow. getData hands loadDataWithState a flow from
 * matchObserver.observeMatch whose lambda fetches stats from the repository for the given match.
 * Each new scene goes through updateState, where the mapper builds the cells and wires the click
 * lambdas into them. Player and legend clicks come back as one-shot events, and a retry click
 * re-runs onRefresh.
 */
package com.jalrelix.matchcenter.boxscore.ui

import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.cell.ClickItem
import com.jalrelix.matchcenter.base.ui.utils.MatchObserver
import com.jalrelix.matchcenter.boxscore.core.entity.TeamsPlayersMatchStatsEntity
import com.jalrelix.matchcenter.boxscore.core.repository.MatchCenterBoxScoreRepository
import com.jalrelix.matchcenter.boxscore.ui.entity.PlayerMatchStatsUI
import com.jalrelix.nbl.core.entity.CommonErrorEntity
import com.jalrelix.nbl.core.entity.Scene
import com.jalrelix.nbl.ui.vm.BaseStateViewModel
import com.jalrelix.nbl.ui.vm.SingleLiveEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow

internal class MatchCenterBoxScoreViewModel(
    private val matchObserver: MatchObserver,
    private val matchCenterBoxScoreRepository: MatchCenterBoxScoreRepository,
    private val matchCenterBoxScoreUIMapper: MatchCenterBoxScoreUIMapper,
    private val analytics: MatchCenterBoxScoreAnalytics,
) : BaseStateViewModel<MatchCenterBoxScoreViewModel.State>() {
    /**
     * Starts from the mapper's no-argument state, so collectors have a value before any load
     * finishes.
     */
    override val stateFlow = MutableStateFlow(matchCenterBoxScoreUIMapper.mapState())
    val openLegendData = SingleLiveEvent<Boolean>()
    val playerClickedLiveData = SingleLiveEvent<PlayerMatchStatsUI>()

    /**
     * The getScene and setScene lambdas let loadDataWithState read and replace the current scene,
     * while force is passed through unchanged.
     */
    override fun getData(force: Boolean): Job {
        return loadDataWithState(
            tag = "getTeamsPlayersMatchStats",
            force = force,
            getScene = { stateFlow.value.scene },
            setScene = ::updateState,
            flow = matchObserver.observeMatch(
                currentSceneDelegate = { stateFlow.value.scene },
                newSceneDelegate = ::updateState,
            ) { match ->
                matchCenterBoxScoreRepository.getTeamsPlayersMatchStats(match)
            }
        )
    }

    /**
     * Rebuilds the whole State on every call, reading matchObserver.match at that moment rather
     * than the match the scene was loaded for.
     */
    private fun updateState(newScene: Scene<TeamsPlayersMatchStatsEntity>) {
        stateFlow.value = matchCenterBoxScoreUIMapper.mapState(
            newScene = newScene,
            match = matchObserver.match,
            onClickListener = onClickListener,
            onRetryClicked = onRetryClicked,
            onLegendClickListener = onLegendClickListener,
        )
    }

    /**
     * The clicked error item is ignored, and any retry simply repeats the refresh.
     */
    private val onRetryClicked = { _: ClickItem<CommonErrorEntity> ->
        onRefresh()
    }

    /**
     * Sends the clicked player's UI item as a single event, so the screen reacts to it once.
     */
    private val onClickListener = { clickItem: ClickItem<PlayerMatchStatsUI> ->
        playerClickedLiveData.value = clickItem.item
    }

    /**
     * The value sent is always true, so it only signals that the legend should open.
     */
    protected val onLegendClickListener = View.OnClickListener {
        openLegendData.value = true
    }

    // Runs after the listeners above are set, since loading maps them into the state
    init {
        firstLoad()
    }

    /**
     * Logs the screen view on each resume, but only once a match is known; with a null match
     * nothing is sent.
     */
    override fun onResume(owner: LifecycleOwner) {
        matchObserver.match?.let {
            analytics.openMatchCenterBoxScore(matchCenterBoxScoreUIMapper.screenView, it.id)
        }
    }

    /**
     * Keeps the raw scene next to the cells built from it, so getScene can read the scene back.
     */
    internal data class State(
        val scene: Scene<TeamsPlayersMatchStatsEntity>,
        val cells: List<Cell<*>>,
    )
}
