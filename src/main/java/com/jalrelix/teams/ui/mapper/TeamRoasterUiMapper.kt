/*
 * Turns a scene of team roster entities into the state the roster screen shows: the scene itself
 * plus a list of adapter cells. The no-argument mapState gives the loading start state. The other
 * mapState hands the scene to BaseSceneMapper and supplies mapDataToCells for data. mapDataToCells
 * converts each entity into a TeamRoasterUi cell with a position string and padding chosen by its
 * row index.
 */
package com.jalrelix.teams.ui.mapper

import android.app.Application
import com.galvimex.kotlin.extensions.dpToPx
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.cell.ClickItem
import com.jalrelix.compositeadapter.decoration.ItemDecoration
import com.jalrelix.compositeadapter.decoration.SpaceItemDecoration
import com.jalrelix.nbl.core.entity.CommonErrorEntity
import com.jalrelix.nbl.core.entity.Scene
import com.jalrelix.nbl.ui.cell.CommonErrorCell
import com.jalrelix.nbl.ui.mapper.BaseSceneMapper
import com.jalrelix.teams.core.entity.TeamRoasterEntity
import com.jalrelix.teams.core.entity.TeamRoasterEntity.RoasterPosition
import com.jalrelix.teams.ui.R
import com.jalrelix.teams.ui.details.page.TeamRoasterViewModel
import com.jalrelix.teams.ui.models.TeamRoasterCell
import com.jalrelix.teams.ui.models.TeamRoasterUi

internal class TeamRoasterUiMapper(
    private val application: Application,
    private val baseSceneMapper: BaseSceneMapper
) {
    companion object {
        /**
         * Returns a string resource id for each position. There is no else branch, so a new
         * RoasterPosition constant needs a branch here before the code compiles.
         */
        fun mapPlayerPosition(position: RoasterPosition) = when (position) {
            RoasterPosition.NONE -> R.string.team_roster_position_none
            RoasterPosition.GUARD -> R.string.team_roster_position_guard
            RoasterPosition.CENTER -> R.string.team_roster_position_center
            RoasterPosition.FORWARD -> R.string.team_roster_position_forward
        }
    }

    /**
     * Decorations are built once, when the mapper is created, and shared by every cell. Middle
     * rows get 20dp side padding only.
     */
    private val teamInfoDecoration: ItemDecoration<Cell<*>> = application.run {
        val horizontalTopPadding = dpToPx(20f).toInt()
        SpaceItemDecoration(start = horizontalTopPadding, end = horizontalTopPadding)
    }
    /**
     * The first row adds 6dp above the list and the last row adds 6dp below it (next declaration),
     * both keeping the same 20dp sides.
     */
    private val firstTeamInfoDecoration: ItemDecoration<Cell<*>> = application.run {
        val top = dpToPx(6f).toInt()
        val horizontalTopPadding = dpToPx(20f).toInt()
        SpaceItemDecoration(top = top, start = horizontalTopPadding, end = horizontalTopPadding)
    }
    private val lastTeamInfoDecoration: ItemDecoration<Cell<*>> = application.run {
        val bottom = dpToPx(6f).toInt()
        val horizontalTopPadding = dpToPx(20f).toInt()
        SpaceItemDecoration(bottom = bottom, start = horizontalTopPadding, end = horizontalTopPadding)
    }

    /**
     * Pushes the no-data message 60dp down from the top.
     */
    private val errorDecoration: ItemDecoration<Cell<*>> = application.run {
        SpaceItemDecoration(top = dpToPx(60f).toInt())
    }

    /**
     * Start state before any data arrives: a loading scene with no cells.
     */
    fun mapState(): TeamRoasterViewModel.State = TeamRoasterViewModel.State(Scene.Loading(), emptyList())

    fun mapState(
        newScene: Scene<List<TeamRoasterEntity>>,
        onRetryClicked: (ClickItem<CommonErrorEntity>) -> Unit,
        onPlayerClicked: (ClickItem<TeamRoasterUi>) -> Unit
    ): TeamRoasterViewModel.State {
        // The scene is stored next to the cells derived from it. baseSceneMapper gets the retry
        // callback and a lambda that builds cells from a data scene through mapDataToCells.
        return TeamRoasterViewModel.State(
            newScene,
            baseSceneMapper.mapSceneToCells(newScene, onRetryClicked) { dataScene ->
                mapDataToCells(dataScene, onPlayerClicked)
            })
    }

    fun mapDataToCells(
        scene: Scene.Data<List<TeamRoasterEntity>>,
        onPlayerClicked: (ClickItem<TeamRoasterUi>) -> Unit
    ): List<Cell<*>> {
        val rosters = scene.data

        // A null or empty list yields a single no-data cell with no click handler.
        return if (rosters.isNullOrEmpty()) {
            val noDataString = application.getString(R.string.common_no_data)
            listOf(
                CommonErrorCell(
                    CommonErrorEntity(noDataString),
                    errorDecoration,
                    null
                )
            )
        } else {
            // Null entries are dropped before cells are built.
            rosters.mapNotNull {
                it?.run {
                    TeamRoasterUi(
                        id = id,
                        name = name,
                        roleRes = mapPlayerPosition(role),
                        photo = photo
                    )
                }
            }.mapIndexed { index, teamPlayerUI ->
                TeamRoasterCell(
                    teamPlayerUI,
                    when (index) {
                        // Index 0 is checked first, so a one-player list gets the first-row top
                        // padding and not the last-row bottom padding. With three players, index 0
                        // is first, index 2 is last and index 1 is a middle row.
                        0 -> firstTeamInfoDecoration
                        scene.data.size - 1 -> lastTeamInfoDecoration
                        else -> teamInfoDecoration
                    },
                    onPlayerClicked
                )
            }
        }
    }

    /**
     * Reads the analytics screen-view label from the home UI module's resources, not from this
     * module's.
     */
    fun getScreenView(): String = application.getString(
        com.jalrelix.home.ui.R.string.analytics_screen_view
    )
}
