/*
 * Builds the state of the teams list screen from a scene of favourite-team entities. The
 * no-argument mapState gives the first loading state, and the other mapState handles each later
 * scene. baseSceneMapper turns scenes without data into cells and wires retry clicks to
 * onRetryClicked, while the lambda here builds the cells for data. Spacing decorations are turned
 * from dp into pixels once, when the mapper is built.
 */
package com.jalrelix.teams.ui.mapper

import android.app.Application
import com.galvimex.kotlin.extensions.dpToPx
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.cell.ClickItem
import com.jalrelix.compositeadapter.decoration.SpaceItemDecoration
import com.jalrelix.nbl.core.entity.CommonErrorEntity
import com.jalrelix.nbl.core.entity.Scene
import com.jalrelix.nbl.ui.mapper.BaseSceneMapper
import com.jalrelix.teams.core.entity.FavoriteTeamEntity
import com.jalrelix.teams.ui.TeamsViewModel
import com.jalrelix.teams.ui.models.TeamCell
import com.jalrelix.teams.ui.models.TeamUiItem
import com.jalrelix.teams.ui.models.TeamsHeaderCell

class TeamsUiMapper(
    app: Application,
    private val baseSceneMapper: BaseSceneMapper
) {
    /**
     * Spacing is 8dp above and below and 30dp at each side, converted and then cut down to whole
     * pixels by toInt.
     */
    internal val lastTeamDecoration = SpaceItemDecoration<Cell<*>>(
        top = app.dpToPx(8f).toInt(),
        bottom = app.dpToPx(8f).toInt(),
        start = app.dpToPx(30f).toInt(),
        end = app.dpToPx(30f).toInt()
    )

    /**
     * Same top and side spacing as lastTeamDecoration but with no bottom given, so only a cell
     * that gets lastTeamDecoration carries the extra bottom gap.
     */
    internal val teamDecoration = SpaceItemDecoration<Cell<*>>(
        top = lastTeamDecoration.top,
        start = lastTeamDecoration.start,
        end = lastTeamDecoration.end
    )

    private val headerDecoration = SpaceItemDecoration<Cell<*>>(
        teamDecoration.top,
        bottom = teamDecoration.bottom
    )

    /**
     * Initial state: a loading scene with no cells.
     */
    fun mapState(): TeamsViewModel.State = TeamsViewModel.State(
        scene = Scene.Loading(),
        cells = listOf(),
    )

    fun mapState(
        newScene: Scene<List<FavoriteTeamEntity>>,
        onRetryClicked: (ClickItem<CommonErrorEntity>) -> Unit,
        favoriteButtonClickListener: (FavoriteTeamEntity) -> Unit,
        onClickListener: (ClickItem<TeamUiItem>) -> Unit,
    ): TeamsViewModel.State {
        return TeamsViewModel.State(
            scene = newScene,
            cells = baseSceneMapper.mapSceneToCells(newScene, onRetryClicked) { dataScene ->
                val teams = dataScene.data

                // The sequence is lazy, so sorting and cell creation only run when forEach below
                // reads it. The index follows name order across all teams. With a single team,
                // index 0 is also the last one, so it keeps teamDecoration.
                val teamCells = teams
                    .asSequence()
                    .sortedBy { it.team.name }
                    .mapIndexed { index, team ->
                        TeamCell(
                            mapToItem(team, favoriteButtonClickListener),
                            if (index != 0 && teams.size - 1 == index) lastTeamDecoration else teamDecoration,
                            onClickListener
                        )
                    }

                // Splits the cells by favourite flag and keeps name order inside each group.
                val favoriteTeams = arrayListOf<TeamCell>()
                val others = arrayListOf<TeamCell>()
                teamCells.forEach {
                    if (it.data.isFavorite) {
                        favoriteTeams.add(it)
                    } else {
                        others.add(it)
                    }
                }

                // Favourites come first, and a header is added only for a group that has cells.
                // For example, Alpha (favourite), Beta and Gamma give FAVORITE, Alpha, OTHER,
                // Beta, Gamma.
                val teamCellItems = arrayListOf<Cell<*>>()
                if (favoriteTeams.isNotEmpty()) {
                    teamCellItems.add(TeamsHeaderCell(TeamsHeaderCell.Type.FAVORITE, headerDecoration))
                    teamCellItems.addAll(favoriteTeams)
                }

                if (others.isNotEmpty()) {
                    teamCellItems.add(TeamsHeaderCell(TeamsHeaderCell.Type.OTHER, headerDecoration))
                    teamCellItems.addAll(others)
                }
                teamCellItems
            }
        )
    }

    internal fun mapToItem(
        team: FavoriteTeamEntity,
        favoriteButtonListener: (FavoriteTeamEntity) -> Unit,
    ) = TeamUiItem(
        data = team,
        onFavoriteClickListener = favoriteButtonListener
    )
}
