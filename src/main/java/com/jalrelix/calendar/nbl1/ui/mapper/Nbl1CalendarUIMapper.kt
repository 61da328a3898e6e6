/*
 * Builds the NBL1 calendar screen state, either as an empty default or from a loaded scene. The
 * scene path hands the scene and the selected month and day indices to the base mapper's mapState,
 * whose lambda gets the calendar entity and a resolved day index. The lambda turns the entity into
 * day cells with click callbacks, then lets baseSceneMapper build the screen cells, supplying the
 * selected day's cells as the content.
 */
package com.jalrelix.calendar.nbl1.ui.mapper

import android.app.Application
import com.jalrelix.calendar.core.entity.CalendarSeasonMatchesEntity
import com.jalrelix.calendar.nbl1.ui.Nbl1CalendarViewModel
import com.jalrelix.calendar.ui.entity.CalendarDayMatchesUI
import com.jalrelix.calendar.ui.mapper.BaseCalendarUIMapper
import com.jalrelix.compositeadapter.cell.ClickItem
import com.jalrelix.match.ui.mapper.MatchUIMapper
import com.jalrelix.match.ui.utils.MatchClicksHandler
import com.jalrelix.nbl.core.entity.CommonErrorEntity
import com.jalrelix.nbl.core.entity.Scene
import com.jalrelix.nbl.ui.mapper.BaseSceneMapper

class Nbl1CalendarUIMapper(
    app: Application,
    private val baseSceneMapper: BaseSceneMapper,
    matchUIMapper: MatchUIMapper
) : BaseCalendarUIMapper(app, matchUIMapper, true) {

    /**
     * Default state before any data: not refreshing, no calendar entity, and empty screen cells
     * and day list.
     */
    fun mapState() = Nbl1CalendarViewModel.State(
        false,
        null,
        emptyList(),
        emptyList()
    )

    fun mapState(
        newScene: Scene<CalendarSeasonMatchesEntity>,
        selectedMonthIndex: Int,
        selectedDayIndex: Int,
        isLoggedIn: Boolean,
        onRetryClicked: (ClickItem<CommonErrorEntity>) -> Unit,
        matchClicksHandler: MatchClicksHandler,
        onNextGameClickListener: (gameId: Long) -> Unit,
        onDayMatchesClickListener: (ClickItem<CalendarDayMatchesUI>) -> Unit
    ): Nbl1CalendarViewModel.State = mapState(newScene, selectedMonthIndex, selectedDayIndex) { calendarEntity, newSelectedDayIndex ->
        val daysWithMatches = mapDataToCells(
            data = calendarEntity,
            isLoggedIn = isLoggedIn,
            matchClicksHandler = matchClicksHandler,
            onNextGameClickListener = onNextGameClickListener,
            onDayMatchesClickListener = onDayMatchesClickListener
        )
        // The day cells are built once and used twice: the selected day's cells become the scene
        // content, and the whole list is stored as the state's last field.
        Nbl1CalendarViewModel.State(
            newScene.isRefreshing,
            calendarEntity,
            baseSceneMapper.mapSceneToCells(newScene, onRetryClicked) {
                // Cells of the selected day, or nothing if the index is out of range
                daysWithMatches
                    .getOrNull(newSelectedDayIndex)
                    ?.data
                    ?.cells
                    ?: emptyList()
            },
            daysWithMatches
        )
    }
}
