/*
 * Turns calendar repository data into the calendar screen's State. Each time the season matches
 * scene, the selected month, the selected day or the login state changes, it reads the selected
 * conference, reports a calendar-opened event and maps all four values into State through
 * Nbl1CalendarUIMapper. Click handlers from the base class are passed into the mapped cells.
 * onResume asks the repository to load matches.
 */
package com.jalrelix.calendar.nbl1.ui

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import com.jalrelix.calendar.core.entity.CalendarSeasonMatchesEntity
import com.jalrelix.calendar.core.repository.CalendarRepository
import com.jalrelix.calendar.nbl1.ui.mapper.Nbl1CalendarUIMapper
import com.jalrelix.calendar.ui.BaseCalendarViewModel
import com.jalrelix.calendar.ui.CalendarAnalytics
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.conferences.core.repository.ConferencesRepository
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn

class Nbl1CalendarViewModel(
    calendarRepository: CalendarRepository,
    private val calendarUIMapper: Nbl1CalendarUIMapper,
    analytics: CalendarAnalytics,
    private val conferencesRepository: ConferencesRepository
) : BaseCalendarViewModel<Nbl1CalendarViewModel.State, CalendarRepository>(calendarRepository, analytics) {

    /**
     * The combine block and mapping run on bgDispatcher. Lazily starts the upstream on the first
     * collector and keeps it until viewModelScope is cancelled. Until then, collectors see the
     * mapper's no-argument default state.
     */
    override val stateFlow: StateFlow<State> =
        combine(
            calendarRepository.seasonMatchesSceneFlow,
            calendarRepository.selectedMonthIndexFlow,
            calendarRepository.selectedDayIndexFlow,
            calendarRepository.observeIsLoggedIn()
        ) { scene, month, day, isLogged ->

            val selectedConference = conferencesRepository.getSelectedConference()

            // This runs on every combined emission, so changing only the month or the day also
            // reports a calendar-opened event. Competition and conference are null when no
            // conference is selected.
            analytics.onCalendarOpened(
                screenView = calendarUIMapper.screenView,
                competitionId = selectedConference?.competitionId,
                conference = selectedConference?.conferenceName
            )

            calendarUIMapper.mapState(
                newScene = scene,
                selectedMonthIndex = month,
                selectedDayIndex = day,
                isLoggedIn = isLogged,
                onRetryClicked = onRetryClicked,
                matchClicksHandler = matchClicksHandler,
                onNextGameClickListener = onNextGameClickListener,
                onDayMatchesClickListener = onDayMatchesClickListener
            )
        }
            .flowOn(bgDispatcher)
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.Lazily,
                initialValue = calendarUIMapper.mapState()
            )

    /**
     * Called on every resume of the lifecycle owner, so returning to the screen requests matches
     * again.
     */
    override fun onResume(owner: LifecycleOwner) {
        calendarRepository.loadMatches(false)
    }

    /**
     * isRefreshing and seasonMatches carry loading status and raw data, while stateCells and
     * daysCells are ready-made adapter cells.
     */
    data class State(
        val isRefreshing: Boolean,
        val seasonMatches: CalendarSeasonMatchesEntity?,
        val stateCells: List<Cell<*>>,
        val daysCells: List<Cell<*>>,
    )

}
