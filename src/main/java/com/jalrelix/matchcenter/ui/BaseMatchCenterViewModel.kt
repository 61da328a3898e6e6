/*
 * Drives a match-center screen by holding the details scene and the header scene in two mutable
 * state flows and combining them with the repository's logged-in flow into one UI state built by
 * the mapper. Details load on resume and on refresh and are cancelled on pause. The header loads
 * only after the details first turn into data, because it needs the match taken from them. Click
 * lambdas handed to the mapper turn user actions into single live events for the view, and
 * subclasses supply tab scroll positions and live-match handling.
 */
package com.jalrelix.matchcenter.ui

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.cell.ClickItem
import com.jalrelix.match.core.entity.BroadcastUrlsEntity
import com.jalrelix.match.core.entity.MatchDetailsArguments
import com.jalrelix.match.ui.utils.MatchClicksHandler
import com.jalrelix.matchcenter.base.ui.utils.MatchObserver
import com.jalrelix.matchcenter.core.entity.MatchDetailsEntity
import com.jalrelix.matchcenter.core.entity.MatchDetailsTab
import com.jalrelix.matchcenter.core.repository.MatchCenterRepository
import com.jalrelix.matchcenter.ui.entity.MatchDetailsHeaderUI
import com.jalrelix.matchcenter.ui.entity.MatchDetailsHeaderVideoUI
import com.jalrelix.matchcenter.ui.entity.MatchDetailsUI
import com.jalrelix.nbl.core.entity.CommonErrorEntity
import com.jalrelix.nbl.core.entity.Scene
import com.jalrelix.nbl.core.extensions.getDataOrNull
import com.jalrelix.nbl.core.extensions.isEmpty
import com.jalrelix.nbl.core.utils.loadFlowWithAutoUpdates
import com.jalrelix.nbl.ui.vm.BaseStateViewModel
import com.jalrelix.nbl.ui.vm.SingleLiveEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn

abstract class BaseMatchCenterViewModel<TAB : MatchDetailsTab>(
    private val id: String,
    private val isGameOfWeek: Boolean,
    private val matchCenterRepository: MatchCenterRepository<TAB>,
    val matchCenterUIMapper: BaseMatchCenterUIMapper<TAB>,
    private val matchObserver: MatchObserver,
    val analytics: MatchCenterAnalytics,
) :
    BaseStateViewModel<BaseMatchCenterViewModel.State<TAB>>() {

    val openCustomTabsData = SingleLiveEvent<String>()
    val openMatchData = SingleLiveEvent<MatchDetailsArguments>()
    val openVideoData = SingleLiveEvent<MatchDetailsHeaderVideoUI>()
    val openVideoByIdData = SingleLiveEvent<String>()
    val openLoginData = SingleLiveEvent<Boolean>()

    /**
     * The four callbacks only write into the live events above, so anything the handler triggers
     * reaches the view through them.
     */
    private val matchClicksHandler =
        MatchClicksHandler(
            BroadcastUrlsEntity.KayoType.MATCH_CENTER,
            { url: String? -> openCustomTabsData.value = url },
            { videoId: String -> openVideoByIdData.value = videoId },
            { matchDetailsArguments: MatchDetailsArguments -> openMatchData.value = matchDetailsArguments },
            { openLoginData.value = true }
        )

    data class State<TAB : MatchDetailsTab>(
        val detailsScene: Scene<MatchDetailsUI<TAB>>,
        val headerScene: Scene<MatchDetailsHeaderUI>,
        val cells: List<Cell<*>>,
        val headerCells: List<Cell<*>>
    )

    private val onVideoClickListener =
        { click: ClickItem<MatchDetailsHeaderVideoUI> ->
            openVideoData.value = click.item
        }

    /**
     * The ticket URL is read from the latest state at click time; if the details are not data,
     * null is posted as is.
     */
    private val onBuyTicketsClickListener: (ClickItem<Int>) -> Unit = {
        openCustomTabsData.value = stateFlow.value.detailsScene.getDataOrNull()?.match?.match?.ticketUrl
    }

    private val onCustomChannelClickListener: (ClickItem<String>) -> Unit = { click ->
        openCustomTabsData.value = click.item
    }

    private val onDetailsRetryClicked: (ClickItem<CommonErrorEntity>) -> Unit = {
        loadDetails()
    }

    /**
     * Retry reuses the latest combined state; loadHeader returns early when that state holds no
     * match.
     */
    private val onHeaderRetryClicked: (ClickItem<CommonErrorEntity>) -> Unit = {
        loadHeader(stateFlow.value)
    }

    /**
     * Both scenes start as Loading, so the first combined state shows loading and the isEmpty
     * checks in the loaders start out from that value.
     */
    private val headerSceneFlow: MutableStateFlow<Scene<MatchDetailsHeaderUI>> =
        MutableStateFlow(Scene.Loading())
    private val detailsSceneFlow: MutableStateFlow<Scene<MatchDetailsEntity<TAB>>> =
        MutableStateFlow(Scene.Loading())

    private var detailsJob: Job? = null
    private var headerJob: Job? = null
    /**
     * Holds the previously emitted state and is written only in onEach below, which lets it detect
     * the moment details enter Data.
     */
    private var currentState: State<TAB>? = null

    /**
     * Lazily starts the combine on the first collector, with the argument-free mapState as the
     * value until then; flowOn makes the mapping and the onEach step, including loadHeader, run on
     * bgDispatcher.
     */
    override val stateFlow: StateFlow<State<TAB>> =
        combine(
            headerSceneFlow,
            detailsSceneFlow,
            matchCenterRepository.observeIsLoggedIn(),
        ) { headerScene, detailsScene, isLoggedIn ->
            matchCenterUIMapper.mapState(
                headerScene,
                detailsScene,
                isLoggedIn,
                matchClicksHandler,
                onVideoClickListener,
                onBuyTicketsClickListener,
                onCustomChannelClickListener,
                onDetailsRetryClicked,
                onHeaderRetryClicked
            )
        }.onEach { state ->
            // The header is loaded once the details first turn into data.
            if (currentState?.detailsScene !is Scene.Data && state.detailsScene is Scene.Data) {
                // Loading then Data starts the header load, while Data then Data, as with an
                // auto-update, does not; details that leave Data and come back load the header
                // again.
                loadHeader(state)
            }

            currentState = state
        }.flowOn(bgDispatcher).stateIn(viewModelScope, SharingStarted.Lazily, matchCenterUIMapper.mapState())

    override fun onRefresh() {
        loadDetails()
    }

    override fun onResume(owner: LifecycleOwner) {
        loadDetails()
    }

    override fun onPause(owner: LifecycleOwner) {
        // Only the details job stops here, so a header load in progress keeps running.
        detailsJob?.cancel()
    }

    private fun loadDetails() {
        // Cancelling first keeps refresh and resume from running two loaders that both write
        // detailsSceneFlow.
        detailsJob?.cancel()
        // Each time the loader invokes the source lambda it gets isUpdate for the repository, and
        // every emitted details value is also reported to matchObserver.
        detailsJob = loadFlowWithAutoUpdates(
            viewModelScope,
            bgDispatcher,
            this,
            "getMatchDetails",
            detailsSceneFlow.value.isEmpty(),
            60,
            { detailsSceneFlow.value },
            { newScene: Scene<MatchDetailsEntity<TAB>> -> detailsSceneFlow.value = newScene },
            errorUIMapper,
            { isUpdate: Boolean ->
                matchCenterRepository.observeMatchDetails(id, isUpdate, isGameOfWeek)
                    .onEach { details -> matchObserver.onMatchUpdated(details.match) }
            }
        )
    }

    private fun loadHeader(detailsState: State<TAB>?) {
        // The header needs the match from loaded details, so without it nothing is loaded.
        val match = detailsState?.detailsScene?.getDataOrNull()?.match?.match ?: return

        headerJob?.cancel()
        // The header result is built by the mapper from the match and the repository's header
        // data, then written to headerSceneFlow.
        headerJob = loadDataWithState(
            "getMatchDetailsHeader",
            headerSceneFlow.value.isEmpty(),
            { headerSceneFlow.value },
            { headerSceneFlow.value = it }
        ) {
            matchCenterUIMapper.mapDetailsHeader(
                match,
                matchCenterRepository.getMatchDetailsHeader(match)
            )
        }
    }

    /**
     * Returns no job, so loading goes through loadDetails and loadHeader instead.
     */
    override fun getData(force: Boolean): Job? {
        return null
    }

    abstract fun getScrollPositionForType(tabs: List<TAB>, pageType: MatchDetailsArguments.PageType): Int

    abstract fun liveMatchOpened()
}
