/*
 * Builds the cell list for a screen of teams, turning a scene of favorite-team entities and an
 * optional conference filter into a TeamsOneViewModel.State. The init block computes three spacing
 * decorations once from the Application's display density, and every cell built later shares those
 * instances. The data lambda receives only Scene.Data, so the other scene states are turned into
 * cells by baseSceneMapper, which also gets onRetryClicked. For data, teams are sorted by name,
 * wrapped through mapToItem, split into favorites and others, and placed under header cells whose
 * logo comes from getLogoRes.
 */
package com.jalrelix.ui.mapper

import android.app.Application
import androidx.annotation.DrawableRes
import com.galvimex.kotlin.extensions.dpToPx
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.cell.ClickItem
import com.jalrelix.compositeadapter.decoration.ItemDecoration
import com.jalrelix.compositeadapter.decoration.SpaceItemDecoration
import com.jalrelix.conferences.core.entity.ConferenceEntity.ConferenceType
import com.jalrelix.conferences.core.entity.SelectedConferenceEntity
import com.jalrelix.nbl.core.entity.CommonErrorEntity
import com.jalrelix.nbl.core.entity.Scene
import com.jalrelix.nbl.ui.mapper.BaseSceneMapper
import com.jalrelix.teams.core.entity.FavoriteTeamEntity
import com.jalrelix.teams.ui.models.TeamCell
import com.jalrelix.teams.ui.models.TeamUiItem
import com.jalrelix.teams_one.ui.R
import com.jalrelix.ui.TeamsOneViewModel
import com.jalrelix.ui.models.TeamOneHeaderCell
import com.jalrelix.ui.models.TeamsOneFavoriteHeaderCell
import com.jalrelix.ui.models.TeamsOneHeaderUi

class TeamsOneUiMapper(
    private val app: Application,
    private val baseSceneMapper: BaseSceneMapper
) {
    /**
     * Used on the alphabetically last team cell: 30dp on the start and end sides and 8dp on the
     * top and bottom.
     */
    val lastTeamDecoration: SpaceItemDecoration<Cell<*>>

    /**
     * Used on the other team cells; it copies start, end and top from lastTeamDecoration and
     * passes no bottom, so its bottom is whatever SpaceItemDecoration defaults to.
     */
    val teamDecoration: SpaceItemDecoration<Cell<*>>

    private val headerDecoration: ItemDecoration<Cell<*>>

    /**
     * Assignment order matters here: teamDecoration reads lastTeamDecoration's fields and
     * headerDecoration reads teamDecoration.top, so each value must be assigned before it is read.
     */
    init {
        val smallSpaceSize = app.dpToPx(8F).toInt()
        val largeSpaceSize = app.dpToPx(30F).toInt()
        lastTeamDecoration = SpaceItemDecoration(
            start = largeSpaceSize,
            top = smallSpaceSize,
            end = largeSpaceSize,
            bottom = smallSpaceSize
        )
        teamDecoration = SpaceItemDecoration<Cell<*>>(
            start = lastTeamDecoration.start,
            end = lastTeamDecoration.end,
            top = lastTeamDecoration.top
        )
        headerDecoration = SpaceItemDecoration<Cell<*>>(
            start = largeSpaceSize,
            top = teamDecoration.top,
            end = largeSpaceSize,
            bottom = largeSpaceSize
        )
    }

    /**
     * The initial state before any data arrives is a loading scene with no cells.
     */
    fun mapState(): TeamsOneViewModel.State {
        return TeamsOneViewModel.State(
            scene = Scene.Loading(),
            cells = emptyList()
        )
    }

    fun mapState(
        scene: Scene<List<FavoriteTeamEntity>>,
        filter: SelectedConferenceEntity?,
        onRetryClicked: (ClickItem<CommonErrorEntity>) -> Unit,
        favoriteButtonClickListener: (FavoriteTeamEntity) -> Unit,
        itemTeamClickListener: (ClickItem<TeamUiItem>) -> Unit
    ): TeamsOneViewModel.State {
        // This is null when there is no filter, so neither header cell gets a logo resource.
        val conferenceLogoRes = filter?.run { getLogoRes(type) }
        return TeamsOneViewModel.State(
            scene = scene,
            cells = (baseSceneMapper.mapSceneToCells(
                scene = scene,
                onRetryClicked = onRetryClicked
            ) { dataScene: Scene.Data<List<FavoriteTeamEntity>> ->
                val teams = dataScene.data
                // The index counts the name-sorted order before the favorite split. With three
                // teams, indices 0 and 1 get teamDecoration and index 2 gets lastTeamDecoration; a
                // single team has index 0 and gets teamDecoration. The last-team spacing therefore
                // goes to the alphabetically last team, whichever group it ends up in.
                val teamCells =
                    teams
                        .asSequence()
                        .sortedBy { it.team.name }
                        .mapIndexed { index: Int, favoriteTeamEntity: FavoriteTeamEntity ->
                            TeamCell(
                                data = mapToItem(
                                    team = favoriteTeamEntity,
                                    favoriteButtonListener = favoriteButtonClickListener
                                ),
                                decoration = if (index == 0 || (teams.size - 1) != index) {
                                    teamDecoration
                                } else {
                                    lastTeamDecoration
                                },
                                onClickListener = itemTeamClickListener
                            )
                        }

                // partition keeps the name order inside each group.
                val (favorites, others) = teamCells.partition { it.data.isFavorite }
                val cells = mutableListOf<Cell<*>>()
                // The favorites header and its cells appear only when at least one team is a
                // favorite. The general header below is always added, even when there are no other
                // teams, and only that header carries the filter's logoUrl.
                if (favorites.isNotEmpty()) {
                    cells += TeamsOneFavoriteHeaderCell(
                        data = TeamsOneHeaderUi(
                            logo = conferenceLogoRes
                        ),
                        decoration = headerDecoration
                    )
                    cells += favorites
                }
                cells += TeamOneHeaderCell(
                    data = TeamsOneHeaderUi(
                        logo = conferenceLogoRes,
                        logoUrl = filter?.logoUrl
                    ),
                    decoration = headerDecoration
                )
                if (others.isNotEmpty()) {
                    cells += others
                }
                cells
            })
        )
    }

    /**
     * Pairs a team entity with the callback that mapState passes in for its favorite button.
     */
    fun mapToItem(
        team: FavoriteTeamEntity,
        favoriteButtonListener: (FavoriteTeamEntity) -> Unit
    ): TeamUiItem {
        return TeamUiItem(
            data = team,
            onFavoriteClickListener = favoriteButtonListener
        )
    }

    /**
     * The when has no else branch, so any new ConferenceType value needs a branch here before this
     * compiles.
     */
    @DrawableRes
    private fun getLogoRes(conferenceType: ConferenceType): Int {
        return when (conferenceType) {
            ConferenceType.NORTH -> R.drawable.teams_one_conference_north
            ConferenceType.EAST -> R.drawable.teams_one_conference_east
            ConferenceType.SOUTH -> R.drawable.teams_one_conference_south
            ConferenceType.WEST -> R.drawable.teams_one_conference_west
            ConferenceType.CENTRAL -> R.drawable.teams_one_conference_central
            ConferenceType.WILDCARD -> R.drawable.teams_one_conference_wildcard
            ConferenceType.NBL2022 -> R.drawable.conference_general
            ConferenceType.FINALS -> R.drawable.teams_one_conference_finals
        }
    }
}
