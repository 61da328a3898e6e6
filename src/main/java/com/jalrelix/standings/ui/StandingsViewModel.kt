/*
 * Turns the selected conference and a live toggle into standings reloads, and exposes the result
 * as one mapped UI state. A resume or refresh starts loadConferences, which pairs the observed
 * conference (null when there is no conferences repository) with the live flag. Each pair is
 * compared with the last values seen, and the pair forces a reload when either value changed.
 * loadStandings then replaces any running standings job, and that job writes scenes into
 * seasonSceneFlow. stateFlow maps each scene together with the live flag on bgDispatcher, and
 * pausing stops watching the conference.
 */
package com.jalrelix.standings.ui

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.cell.ClickItem
import com.jalrelix.conferences.core.entity.SelectedConferenceEntity
import com.jalrelix.conferences.core.entity.isDifferentConference
import com.jalrelix.conferences.core.repository.ConferencesRepository
import com.jalrelix.nbl.core.entity.BannerEntity
import com.jalrelix.nbl.core.entity.CommonErrorEntity
import com.jalrelix.nbl.core.entity.Scene
import com.jalrelix.nbl.ui.vm.BaseStateViewModel
import com.jalrelix.nbl.ui.vm.SingleLiveEvent
import com.jalrelix.standings.core.entity.StandingBettingEntity
import com.jalrelix.standings.core.entity.StandingsWithSeasonEntity
import com.jalrelix.standings.core.repository.StandingsRepository
import com.jalrelix.standings.ui.mapper.StandingsUIMapper
import com.jalrelix.standings.ui.models.StandingsUI
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class StandingsViewModel(
    private val standingsRepository: StandingsRepository,
    private val standingsUiMapper: StandingsUIMapper,
    private val analytics: StandingAnalytics,
    private val conferencesRepository: ConferencesRepository?,
) : BaseStateViewModel<StandingsViewModel.State>() {
    val teamClickedLiveData = SingleLiveEvent<StandingsUI>()
    val openCustomTabsData = SingleLiveEvent<String>()
    /**
     * A retry from an error cell goes back through onRefresh, so it restarts the whole conference
     * collection.
     */
    private val onRetryClicked: (ClickItem<CommonErrorEntity>) -> Unit = { onRefresh() }
    private val onClickListener: (ClickItem<StandingsUI>) -> Unit =
        { teamClickedLiveData.value = it.item }
    private val onBettingClickListener: (StandingBettingEntity) -> Unit =
        { openCustomTabsData.value = it.url }

    /**
     * Starts as Loading(true) and is written only through setScene in loadStandings.
     */
    private val seasonSceneFlow =
        MutableStateFlow<Scene<StandingsWithSeasonEntity>>(Scene.Loading(true))

    /**
     * Holds the last conference seen by loadConferences, so each new emission can be compared with
     * it.
     */
    private val currentConferenceFlow = MutableStateFlow<SelectedConferenceEntity?>(null)

    private val liveStateFlow = MutableStateFlow<Boolean>(false)

    /**
     * With SharingStarted.Lazily the mapping begins only at the first collector, and until then
     * the mapper's default state is served.
     */
    override val stateFlow: StateFlow<State> = combine(
        seasonSceneFlow,
        liveStateFlow
    ) { scene, isLive ->
        standingsUiMapper.mapState(scene, isLive, onRetryClicked, onClickListener, onBettingClickListener)
    }
        .flowOn(bgDispatcher)
        .stateIn(viewModelScope, SharingStarted.Lazily, standingsUiMapper.mapState())

    val topBanner: BannerEntity? get() = standingsRepository.getTopBanner()

    /**
     * Changing this re-emits into the combine in loadConferences, but only while that collection
     * is running between resume and pause.
     */
    fun onLiveChecked(isChecked: Boolean) {
        liveStateFlow.value = isChecked
    }

    override fun onRefresh() {
        loadConferences()
    }

    override fun onResume(owner: LifecycleOwner) {
        loadConferences()
    }

    override fun onPause(owner: LifecycleOwner) {
        conferenceJob?.cancel()
    }

    private var conferenceJob: Job? = null
    private fun loadConferences() {
        // Cancelling first keeps a single collection running, so emissions are not handled twice
        // after repeated resumes or refreshes.
        conferenceJob?.cancel()
        conferenceJob = viewModelScope.launch {
            (conferencesRepository?.observeConference() ?: flowOf(null))
                .catch { }
                .combine(liveStateFlow) { value1, value2 -> Pair(value1, value2) }
                .collect { pair ->
                    val isDifferentConference =
                        pair.first.isDifferentConference(currentConferenceFlow.value)
                    // currentLiveStateFlow starts false, so a first emission with live false is
                    // not a change, while a later switch to true makes this true.
                    val isDiffLiveState = currentLiveStateFlow.value != pair.second
                    currentConferenceFlow.value = pair.first
                    currentLiveStateFlow.value = pair.second
                    // For example, the same conference with the live flag flipped still forces a
                    // reload.
                    loadStandings(pair.first, pair.second, isDifferentConference || isDiffLiveState)
                }
        }
    }

    private var standingsJob: Job? = null
    internal fun loadStandings(
        conference: SelectedConferenceEntity?,
        live: Boolean,
        force: Boolean
    ) {
        // Reported on every load, whether forced or not.
        analytics.onStandingsOpened(
            standingsUiMapper.screenView,
            conference?.competitionId,
            conference?.conferenceName
        )
        // Cancelling first stops an older standings flow from overwriting the scene after a newer
        // request.
        standingsJob?.cancel()
        standingsJob = loadDataWithState(
            "getStandings",
            force,
            getScene = { seasonSceneFlow.value },
            setScene = { seasonSceneFlow.value = it },
            flow = standingsRepository.observeStandings(
                !force,
                live
            )
        )
    }

    /**
     * Returns no job, because loading goes through loadConferences and loadStandings instead.
     */
    override fun getData(force: Boolean): Job? = null

    /**
     * Declared after its use in loadConferences, but it is read only inside the launched
     * coroutine, once construction has finished.
     */
    private val currentLiveStateFlow = MutableStateFlow<Boolean>(liveStateFlow.value)


    /**
     * A snapshot built by the mapper from the scene and the live flag, holding the cell lists the
     * screen renders.
     */
    data class State(
        val scene: Scene<StandingsWithSeasonEntity>,
        val isLive: Boolean,
        val showBetting: Boolean,
        val bettingDescription: String?,
        val stateCells: List<Cell<*>>,
        val teamsCells: List<Cell<*>>,
        val standingsCells: List<Cell<*>>,
        val season: String?
    )
}
