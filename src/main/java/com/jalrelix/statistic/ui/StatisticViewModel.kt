/*
 * Drives the statistics screen by watching the selected conference while the screen is resumed,
 * loading that conference's seasons and exposing one combined state for the UI. A conference
 * emitted in loadConferences goes to loadSeasons, which stores the result in statsSceneFlow and
 * passes the season list and a default season to StatisticSeasonObserver. stateFlow combines that
 * scene with the observer's season stream through StatisticUIMapper. Each loader cancels its
 * previous job first, so only the latest collection or request updates state.
 */
package com.jalrelix.statistic.ui

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.cell.ClickItem
import com.jalrelix.conferences.core.entity.SelectedConferenceEntity
import com.jalrelix.conferences.core.entity.isDifferentConferenceOrDivisionType
import com.jalrelix.conferences.core.repository.ConferencesRepository
import com.jalrelix.nbl.core.entity.Scene
import com.jalrelix.nbl.core.extensions.getDataOrNull
import com.jalrelix.nbl.ui.vm.BaseStateViewModel
import com.jalrelix.nbl.ui.vm.SingleLiveEvent
import com.jalrelix.statistic.base.ui.utils.StatisticSeasonObserver
import com.jalrelix.statistic.core.entity.SeasonEntity
import com.jalrelix.statistic.core.entity.StatisticEntity
import com.jalrelix.statistic.core.repository.StatisticRepository
import com.jalrelix.statistic.ui.entity.StatisticUI
import com.jalrelix.statistic.ui.mapper.StatisticUIMapper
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

class StatisticViewModel(
    private val statisticSeasonObserver: StatisticSeasonObserver,
    private val statisticUIMapper: StatisticUIMapper,
    private val statisticRepository: StatisticRepository,
    private val conferencesRepository: ConferencesRepository?
) : BaseStateViewModel<StatisticViewModel.State>() {

    /**
     * Starts as Loading, so the first mapped state shows loading until seasons arrive.
     */
    private val statsSceneFlow = MutableStateFlow<Scene<StatisticEntity>>(Scene.Loading())
    /**
     * Mapping runs on bgDispatcher; Lazily starts the combine on the first collector and keeps it
     * alive for viewModelScope, with the argument-less mapState() as the value until then.
     */
    override val stateFlow: StateFlow<State> = combine(
        statsSceneFlow,
        statisticSeasonObserver.observeSeason(),
        // we don't use conferenceFlow here
    ) { scene, season ->
        statisticUIMapper.mapState(scene, season, ::onRefresh, onSeasonClickListener)
    }.flowOn(bgDispatcher)
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Lazily,
            initialValue = statisticUIMapper.mapState(),
        )

    val dismissDialogData = SingleLiveEvent<Boolean>()

    /**
     * This override starts no job; data is loaded only through loadConferences.
     */
    override fun getData(force: Boolean): Job? {
        return null
    }

    override fun onRefresh() {
        loadConferences()
    }

    override fun onResume(owner: LifecycleOwner) {
        loadConferences()
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        // Stops watching the conference while paused; onResume starts it again.
        conferenceJob?.cancel()
    }

    private var conferenceJob: Job? = null
    private fun loadConferences() {
        conferenceJob?.cancel()
        // Without a repository, flowOf(null) emits once, so seasons still load with an empty
        // competition id; errors are swallowed and just end the collection.
        conferenceJob = viewModelScope.launch {
            (conferencesRepository?.observeConference() ?: flowOf(null))
                .catch { }
                .collect { conference ->
                    val isConferenceDifferent = conference.isDifferentConferenceOrDivisionType(
                        conferenceFlow.value
                    )
                    // The comparison above must read the old value before this write, or a
                    // conference would be compared with itself; the result forces a reload when
                    // the conference or division changed.
                    conferenceFlow.value = conference
                    loadSeasons(conference, isConferenceDifferent)
                }
        }
    }

    private var statisticsJob: Job? = null
    internal val conferenceFlow = MutableStateFlow<SelectedConferenceEntity?>(null)
    internal fun loadSeasons(
        conference: SelectedConferenceEntity?,
        force: Boolean
    ) {
        // Cancelling first keeps a slow response for an earlier conference from overwriting the
        // scene.
        statisticsJob?.cancel()
        // The default season is the one flagged current, else the first: for [A, B(current)] it is
        // B, for [A, B] it is A, and for an empty list none is sent.
        statisticsJob = loadDataWithState(
            tag = "getSeasons",
            force = force,
            getScene = { statsSceneFlow.value },
            setScene = { newScene ->
                val seasons = newScene.getDataOrNull()?.seasons ?: emptyList()
                val currentSeason = seasons.firstOrNull {
                    it.isCurrentSeason
                } ?: seasons.firstOrNull()

                statisticSeasonObserver.setSeasons(seasons)
                if (currentSeason != null) {
                    statisticSeasonObserver.onSeasonUpdated(currentSeason, true)
                }
                statsSceneFlow.value = newScene
            },
            block = {
                statisticRepository.getSeasons(conference?.competitionId.orEmpty())
            }
        )
    }

    /**
     * Asks the dialog to close, then forwards the tapped season to the observer.
     */
    private val onSeasonClickListener: (ClickItem<SeasonEntity>) -> Unit = { click ->
        dismissDialogData.value = true
        statisticSeasonObserver.onSeasonUpdated(click.item)
    }

    /**
     * Mapped scene, selected season and the cells for the season picker, built together by the
     * mapper.
     */
    data class State constructor(
        val scene: Scene<StatisticUI>,
        val season: SeasonEntity?,
        val seasonsCells: List<Cell<*>>,
    )
}
