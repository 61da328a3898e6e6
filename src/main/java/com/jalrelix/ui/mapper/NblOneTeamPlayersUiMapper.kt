/*
 * Turns a team roster into list cells for the players screen. The constructor converts the fixed
 * dp spacings to pixels once, and mapDataToCells picks among those decorations by each cell's
 * position. mapState passes the scene to BaseSceneMapper with the retry callback and a lambda that
 * sends a data scene back into mapDataToCells. The no-argument mapState gives the starting state
 * before anything has loaded.
 */
package com.jalrelix.ui.mapper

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
import com.jalrelix.teams.ui.R
import com.jalrelix.teams.ui.models.TeamRoasterCell
import com.jalrelix.teams.ui.models.TeamRoasterUi
import com.jalrelix.ui.details.players.NblOneTeamPlayersViewModel

class NblOneTeamPlayersUiMapper(
    private val application: Application,
    private val baseSceneMapper: BaseSceneMapper
) {
    /**
     * Horizontal spacing only, used for cells between the first and the last. The first and last
     * variants add a small top or bottom gap at the ends of the list.
     */
    private val teamInfoDecoration: ItemDecoration<Cell<*>>
    private val firstTeamInfoDecoration: ItemDecoration<Cell<*>>
    private val lastTeamInfoDecoration: ItemDecoration<Cell<*>>
    private val errorDecoration: ItemDecoration<Cell<*>>

    init {
        // dp values become pixels once here, and toInt truncates them: 20dp at density 2.625 gives
        // 52px, not 52.5.
        val betweenSpacePx = application.dpToPx(20f).toInt()
        val aroundSpacePx = application.dpToPx(6f).toInt()
        val topErrorPaddingPx = application.dpToPx(60f).toInt()
        teamInfoDecoration = SpaceItemDecoration(start = betweenSpacePx, end = betweenSpacePx)
        firstTeamInfoDecoration =
            SpaceItemDecoration(top = aroundSpacePx, start = betweenSpacePx, end = betweenSpacePx)
        lastTeamInfoDecoration =
            SpaceItemDecoration(bottom = aroundSpacePx, start = betweenSpacePx, end = betweenSpacePx)
        errorDecoration = SpaceItemDecoration(top = topErrorPaddingPx)
    }

    /**
     * The starting state before any data arrives: a loading scene and no cells.
     */
    fun mapState() = NblOneTeamPlayersViewModel.State(Scene.Loading(), emptyList())

    fun mapState(
        newScene: Scene<List<TeamRoasterEntity>>,
        onRetryClicked: (ClickItem<CommonErrorEntity>) -> Unit,
        onPlayerClicked: (ClickItem<TeamRoasterUi>) -> Unit
    ): NblOneTeamPlayersViewModel.State {
        // BaseSceneMapper receives the retry callback. The lambda is the only route by which a
        // data scene reaches mapDataToCells with the player click callback.
        return NblOneTeamPlayersViewModel.State(
            scene = newScene,
            cells = baseSceneMapper.mapSceneToCells(newScene, onRetryClicked) {
                mapDataToCells(it, onPlayerClicked)
            }
        )
    }

    /**
     * A null or empty list yields one no-data error cell with no click handler. Otherwise null
     * entries are dropped, and each remaining entity becomes a TeamRoasterUi whose role is turned
     * into a string resource.
     */
    fun mapDataToCells(
        scene: Scene.Data<List<TeamRoasterEntity>>,
        onPlayerClicked: (ClickItem<TeamRoasterUi>) -> Unit
    ): List<Cell<*>> =
        if (scene.data.isNullOrEmpty()) {
            listOf(
                CommonErrorCell(
                    CommonErrorEntity(application.getString(R.string.common_no_data)),
                    errorDecoration,
                    null
                )
            )
        } else {
            val teamRoaster =
                scene.data.mapNotNull {
                    it?.let { entity ->
                        TeamRoasterUi(
                            id = entity.id,
                            name = entity.name,
                            roleRes = mapPlayerPosition(entity.role),
                            photo = entity.photo
                        )
                    }
                }
            // The when checks index 0 first, so a roster with one player gets the first-cell
            // decoration. With three players, indices 0, 1 and 2 get the first, plain and last
            // decorations.
            teamRoaster.mapIndexed { index, teamRoasterUi ->
                TeamRoasterCell(
                    teamRoasterUi,
                    when (index) {
                        0 -> firstTeamInfoDecoration
                        scene.data.size - 1 -> lastTeamInfoDecoration
                        else -> teamInfoDecoration
                    },
                    onPlayerClicked
                )
            }
        }

    /**
     * Returns the analytics screen-view name from string resources.
     */
    fun getScreenView() =
        application.getString(R.string.analytics_screen_view)

    companion object {
        // The when covers all four positions with no else branch, so a new RoasterPosition value
        // needs a branch here. It sits in the companion object, so callers need no mapper
        // instance.
        fun mapPlayerPosition(position: TeamRoasterEntity.RoasterPosition) =
            when (position) {
                TeamRoasterEntity.RoasterPosition.GUARD -> R.string.team_roster_position_guard
                TeamRoasterEntity.RoasterPosition.CENTER -> R.string.team_roster_position_center
                TeamRoasterEntity.RoasterPosition.FORWARD -> R.string.team_roster_position_forward
                TeamRoasterEntity.RoasterPosition.NONE -> R.string.team_roster_position_none
            }
    }
}
