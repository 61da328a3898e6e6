/*
 * Builds the schedule screen state for a team. A scene of matches is passed through
 * BaseSceneMapper; for data it becomes one MatchCell per match, each mapped by MatchUIMapper and
 * wired to the shared MatchClicksHandler. An empty match list becomes a single no-data cell
 * instead. Spacing decorations are computed once at construction. lastMatchDecoration reads
 * matchDecoration while it initializes, so it must stay declared after it.
 */
package com.jalrelix.teams.ui.mapper

import android.app.Application
import com.galvimex.kotlin.extensions.dpToPx
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.cell.ClickItem
import com.jalrelix.compositeadapter.decoration.ItemDecoration
import com.jalrelix.compositeadapter.decoration.SpaceItemDecoration
import com.jalrelix.match.core.entity.MatchEntity
import com.jalrelix.match.ui.cell.MatchCell
import com.jalrelix.match.ui.mapper.MatchUIMapper
import com.jalrelix.match.ui.utils.MatchClicksHandler
import com.jalrelix.nbl.core.entity.CommonErrorEntity
import com.jalrelix.nbl.core.entity.Scene
import com.jalrelix.nbl.ui.cell.CommonErrorCell
import com.jalrelix.nbl.ui.mapper.BaseSceneMapper
import com.jalrelix.teams.ui.R
import com.jalrelix.teams.ui.details.page.TeamScheduleViewModel

class TeamScheduleUiMapper(
    private val app: Application,
    private val baseSceneMapper: BaseSceneMapper,
    private val matchUIMapper: MatchUIMapper
) {

    // The match cell already carries its own padding, so it is subtracted here.
    private val matchDecoration: ItemDecoration<Cell<*>> = app.run {
        val horizontalPadding = dpToPx(15f).toInt()
        val matchVerticalPadding = dpToPx(20f).toInt()
        val matchTopPadding = dpToPx(MatchCell.CELL_PADDING).toInt()
        // Both gaps subtract the same cell padding, each converted to pixels on its own. The
        // vertical gap is 20dp minus MatchCell.CELL_PADDING, and the horizontal gap is 15dp minus
        // it.
        val top = matchVerticalPadding - matchTopPadding
        val start = horizontalPadding - matchTopPadding
        SpaceItemDecoration(start, start, top, top)
    }

    /**
     * Pushes the no-data message 60dp down from the top.
     */
    private val errorDecoration: ItemDecoration<Cell<*>> = app.run {
        SpaceItemDecoration(top = dpToPx(60f).toInt())
    }

    /**
     * Copies bottom, start and end from matchDecoration and sets no top. The casts hold because
     * matchDecoration is built as a SpaceItemDecoration.
     */
    private val lastMatchDecoration: ItemDecoration<Cell<*>> = SpaceItemDecoration<Cell<*>>(
        bottom = (matchDecoration as SpaceItemDecoration<*>).bottom,
        start = (matchDecoration as SpaceItemDecoration<*>).start,
        end = (matchDecoration as SpaceItemDecoration<*>).end
    )

    /**
     * Start state before any data arrives: a loading scene with no cells.
     */
    fun mapState(): TeamScheduleViewModel.State = TeamScheduleViewModel.State(Scene.Loading(), emptyList())

    fun mapState(
        newScene: Scene<List<MatchEntity>>,
        isLoggedIn: Boolean,
        onRetryClicked: (ClickItem<CommonErrorEntity>) -> Unit,
        matchClicksHandler: MatchClicksHandler
    ): TeamScheduleViewModel.State {

        // The scene is stored next to its cells. isLoggedIn and the clicks handler are passed
        // through to each match mapping.
        return TeamScheduleViewModel.State(
            newScene,
            baseSceneMapper.mapSceneToCells(newScene, onRetryClicked) { dataScene ->
                mapDataToCells(dataScene, isLoggedIn, matchClicksHandler)
            }
        )
    }

    private fun mapDataToCells(
        dataScene: Scene.Data<List<MatchEntity>>,
        isLoggedIn: Boolean,
        matchClicksHandler: MatchClicksHandler
    ): List<Cell<*>> {
        val teamMatches = dataScene.data

        // An empty list yields a single no-data cell with no click handler.
        return if (teamMatches.isEmpty()) {
            val noDataString = app.getString(R.string.common_no_data)
            listOf(
                CommonErrorCell(
                    CommonErrorEntity(noDataString),
                    errorDecoration,
                    null
                )
            )
        } else {

            // The index != 0 check keeps a one-match list on matchDecoration. With three matches,
            // only index 2 gets lastMatchDecoration.
            dataScene.data.mapIndexed { index, entity ->
                MatchCell(
                    matchUIMapper.mapMatch(entity, true, isLoggedIn, matchClicksHandler),
                    if (index != 0 && dataScene.data.size - 1 == index) lastMatchDecoration else matchDecoration,
                    matchClicksHandler.onMatchClickListener
                )
            }
        }
    }

    /**
     * A getter, so the string is read from resources again on every access.
     */
    val screenView: String get() = app.getString(
        R.string.analytics_screen_view
    )
}
