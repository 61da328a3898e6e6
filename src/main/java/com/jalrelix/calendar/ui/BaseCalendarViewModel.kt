/*
 * Shared view model for calendar screens that passes user actions to a CalendarRepository and
 * exposes one-shot navigation events. Click callbacks from cells either set a SingleLiveEvent
 * value (custom tab URL, video id, match details, login request) or call the repository. A day
 * click writes selectedDayIndexFlow directly. Lifecycle hooks pause the repository on pause and
 * cancel it when the view model is cleared.
 */
package com.jalrelix.calendar.ui

import androidx.lifecycle.LifecycleOwner
import com.jalrelix.calendar.core.repository.CalendarRepository
import com.jalrelix.calendar.ui.entity.CalendarDayMatchesUI
import com.jalrelix.compositeadapter.cell.ClickItem
import com.jalrelix.match.core.entity.BroadcastUrlsEntity
import com.jalrelix.match.core.entity.MatchDetailsArguments
import com.jalrelix.match.ui.utils.MatchClicksHandler
import com.jalrelix.nbl.core.entity.CommonErrorEntity
import com.jalrelix.nbl.ui.vm.BaseStateViewModel
import com.jalrelix.nbl.ui.vm.SingleLiveEvent
import kotlinx.coroutines.Job

abstract class BaseCalendarViewModel<T, REPOSITORY : CalendarRepository>(
    protected val calendarRepository: REPOSITORY,
    protected val analytics: CalendarAnalytics
) : BaseStateViewModel<T>() {
    val openCustomTabsData = SingleLiveEvent<String>()
    val openMatchData = SingleLiveEvent<MatchDetailsArguments>()
    val openVideoByIdData = SingleLiveEvent<String>()
    val openLoginData = SingleLiveEvent<Boolean>()

    /**
     * Uses the SCHEDULE broadcast type, and each of its four callbacks only sets the matching
     * event, so observers do the actual navigation.
     */
    protected val matchClicksHandler = MatchClicksHandler(
        BroadcastUrlsEntity.KayoType.SCHEDULE,
        { url -> openCustomTabsData.value = url },
        { id -> openVideoByIdData.value = id },
        { matchDetailsArguments ->
            openMatchData.value = matchDetailsArguments
        },
        { openLoginData.value = true }
    )

    /**
     * A retry runs the same path as a refresh, which loads matches with force = false.
     */
    protected val onRetryClicked: (ClickItem<CommonErrorEntity>) -> Unit = {
        onRefresh()
    }

    protected val onNextGameClickListener: (gameId: Long) -> Unit = { gameId ->
        calendarRepository.getNextMatches(gameId)
    }

    /**
     * Only the clicked item's index is stored, as the new value of the repository's selected day
     * flow.
     */
    protected val onDayMatchesClickListener: (ClickItem<CalendarDayMatchesUI>) -> Unit = { click ->
        calendarRepository.selectedDayIndexFlow.value = click.item.index
    }

    fun onPreviousMonthClicked() {
        calendarRepository.onPreviousMonthClicked()
    }

    fun onNextMonthClicked() {
        calendarRepository.onNextMonthClicked()
    }

    override fun onRefresh() {
        calendarRepository.loadMatches(force = false)
    }

    override fun onPause(owner: LifecycleOwner) {
        calendarRepository.pause()
    }

    override fun onCleared() {
        super.onCleared()
        calendarRepository.cancel()
    }

    /**
     * Returns null, so this class starts no load job of its own; loading runs through the
     * repository calls above.
     */
    override fun getData(force: Boolean): Job? = null
}
