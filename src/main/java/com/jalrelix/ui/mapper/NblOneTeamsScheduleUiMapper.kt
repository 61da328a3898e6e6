/*
 * Builds the team schedule state: match cells, or a no-data cell, plus the index of the match
 * treated as current. The constructor builds the spacing decorations once, from dp values minus
 * the match cell's own padding. mapState passes the scene through BaseSceneMapper, whose data
 * lambda calls mapDataToCells, and works out the current-match index from the same scene. The
 * no-argument mapState gives a loading state with position 0.
 */
package com.jalrelix.ui.mapper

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
import com.jalrelix.nbl.core.extensions.getDataOrNull
import com.jalrelix.nbl.ui.cell.CommonErrorCell
import com.jalrelix.nbl.ui.mapper.BaseSceneMapper
import com.jalrelix.teams.ui.R
import com.jalrelix.ui.details.schedule.NblOneTeamsScheduleViewModel

class NblOneTeamsScheduleUiMapper(
    private val app: Application,
    private val baseSceneMapper: BaseSceneMapper,
    private val matchUIMapper: MatchUIMapper
) {
    private val matchDecoration: ItemDecoration<Cell<*>>
    private val errorDecoration: ItemDecoration<Cell<*>>
    private val lastMatchDecoration: ItemDecoration<Cell<*>>

    init {
        val sideSpacePx = app.dpToPx(15f).toInt()
        val betweenSpacePx = app.dpToPx(20f).toInt()
        val topErrorPaddingPx = app.dpToPx(60f).toInt()
        // Each margin subtracts the cell's internal padding so that the visible gap matches the
        // target. At density 2, with a CELL_PADDING of 8dp, 15dp becomes 30px minus 16px, so top
        // and bottom get 14px, while 20dp becomes 40px minus 16px, so start and end get 24px.
        val cellInternalPadding = app.dpToPx(MatchCell.CELL_PADDING).toInt()
        matchDecoration = SpaceItemDecoration(
            top = sideSpacePx - cellInternalPadding,
            bottom = sideSpacePx - cellInternalPadding,
            start = betweenSpacePx - cellInternalPadding,
            end = betweenSpacePx - cellInternalPadding
        )
        errorDecoration = SpaceItemDecoration(top = topErrorPaddingPx)
        // Copies the start, end and bottom of matchDecoration but leaves out the top gap. The
        // casts hold because matchDecoration was just built as a SpaceItemDecoration.
        lastMatchDecoration = SpaceItemDecoration(
            start = (matchDecoration as SpaceItemDecoration<*>).start,
            end = (matchDecoration as SpaceItemDecoration<*>).end,
            bottom = (matchDecoration as SpaceItemDecoration<*>).bottom
        )
    }

    /**
     * A loading scene with no cells and a current-match position of 0.
     */
    fun mapState() = NblOneTeamsScheduleViewModel.State(Scene.Loading(), emptyList(), 0)

    fun mapState(
        newScene: Scene<List<MatchEntity>>,
        isLoggedIn: Boolean,
        onRetryClicked: (ClickItem<CommonErrorEntity>) -> Unit,
        matchClicksHandler: MatchClicksHandler
    ): NblOneTeamsScheduleViewModel.State {
        // Both the cells and the position come from newScene. When getDataOrNull yields null, the
        // position falls back to 0.
        return NblOneTeamsScheduleViewModel.State(
            scene = newScene,
            cells = baseSceneMapper.mapSceneToCells(newScene, onRetryClicked) {
                mapDataToCells(it, isLoggedIn, matchClicksHandler)
            },
            getPositionOfCurrentMatch(newScene.getDataOrNull())
        )
    }

    /**
     * An empty list yields one no-data error cell with no click handler. Otherwise each match goes
     * through MatchUIMapper with the login state and the clicks handler, and is wrapped in a
     * MatchCell that uses the handler's match click listener.
     */
    private fun mapDataToCells(
        scene: Scene.Data<List<MatchEntity>>,
        isLoggedIn: Boolean,
        matchClicksHandler: MatchClicksHandler
    ): List<Cell<*>> =
        scene.data.let {
            if (it.isEmpty()) {
                listOf(
                    CommonErrorCell(
                        CommonErrorEntity(app.getString(R.string.common_no_data)),
                        errorDecoration,
                        null
                    )
                )
            } else {
                // Only the last index of a list with more than one match gets lastMatchDecoration.
                // Three matches get match, match and last decorations, while a single match keeps
                // matchDecoration because index 0 wins.
                it.mapIndexed { index, entity ->
                    MatchCell(
                        matchUIMapper.mapMatch(
                            entity,
                            true,
                            isLoggedIn,
                            matchClicksHandler,
                            showNblPlus = true
                        ),
                        if (index == 0 || it.size - 1 != index) {
                            matchDecoration
                        } else {
                            lastMatchDecoration
                        },
                        matchClicksHandler.onMatchClickListener
                    )
                }
            }
        }

    /**
     * Picks the first LIVE match, then the first PRE_GAME match, then the last index. For example,
     * with no LIVE match and statuses other, PRE_GAME, PRE_GAME, it returns 1. A null list gives
     * 0, and an empty list gives -1 through lastIndex.
     */
    protected fun getPositionOfCurrentMatch(matches: List<MatchEntity>?): Int {
        val lastLiveMatchPosition =
            matches?.indexOfFirst { it.status == MatchEntity.Status.LIVE } ?: -1
        if (lastLiveMatchPosition >= 0) {
            return lastLiveMatchPosition
        }

        val firstPreGaneMatchPosition =
            matches?.indexOfFirst { it.status == MatchEntity.Status.PRE_GAME }
                ?: -1
        if (firstPreGaneMatchPosition >= 0) {
            return firstPreGaneMatchPosition
        }
        return matches?.lastIndex ?: 0
    }

    /**
     * Returns the analytics screen-view name from string resources.
     */
    fun getScreenView() =
        app.getString(R.string.analytics_screen_view)
}
