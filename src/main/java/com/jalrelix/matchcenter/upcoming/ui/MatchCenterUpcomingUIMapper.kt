/*
 * Turns the upcoming-match scene into the list of cells the fragment displays. The no-argument
 * mapState gives the starting state, and the other overload gives a state for each new scene. That
 * overload leaves non-data scenes to BaseSceneMapper and supplies mapDataToCells for data scenes.
 * Spacing decorations are built once in init, and every cell of a kind shares the same one.
 */
package com.jalrelix.matchcenter.upcoming.ui

import android.app.Application
import androidx.annotation.StringRes
import com.galvimex.kotlin.extensions.dpToPx
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.cell.ClickItem
import com.jalrelix.compositeadapter.decoration.ItemDecoration
import com.jalrelix.compositeadapter.decoration.SpaceItemDecoration
import com.jalrelix.match.core.entity.MatchEntity
import com.jalrelix.matchcenter.base.ui.cell.MatchCenterTitleCell
import com.jalrelix.matchcenter.upcoming.ui.cell.HeadToHeadCell
import com.jalrelix.matchcenter.upcoming.ui.cell.Last5TeamsGamesCell
import com.jalrelix.nbl.core.entity.CommonErrorEntity
import com.jalrelix.nbl.core.entity.Scene
import com.jalrelix.nbl.ui.mapper.BaseSceneMapper
import com.jalrelix.matchcenter.upcoming.core.entity.MatchDetailsUpcomingEntity

internal class MatchCenterUpcomingUIMapper(
    val app: Application,
    private val baseSceneMapper: BaseSceneMapper,
) {

    private val titleItemDecoration: ItemDecoration<Cell<*>>
    private val last5TeamsGamesItemDecoration: ItemDecoration<Cell<*>>
    private val headToHeadItemDecoration: ItemDecoration<Cell<*>>

    init {
        // Pixel value from dpToPx, truncated by toInt, used for the start and end sides of all
        // three decorations.
        val horizontal = app.dpToPx(20f).toInt()
        titleItemDecoration = SpaceItemDecoration(
            app.dpToPx(20f).toInt(),
            app.dpToPx(10f).toInt(),
            horizontal,
            horizontal
        )
        last5TeamsGamesItemDecoration = SpaceItemDecoration(
            start = horizontal,
            end = horizontal
        )
        headToHeadItemDecoration = SpaceItemDecoration(
            bottom = app.dpToPx(15f).toInt(),
            start = horizontal,
            end = horizontal
        )
    }

    /**
     * Starting state before any data arrives: a loading scene with no cells.
     */
    fun mapState(): MatchCenterUpcomingViewModel.State {
        return MatchCenterUpcomingViewModel.State(
            scene = Scene.Loading(),
            cells = listOf()
        )
    }

    fun mapState(
        newScene: Scene<MatchDetailsUpcomingEntity>,
        onRetryClicked: (ClickItem<CommonErrorEntity>) -> Unit,
        onHeadToHeadClickListener: (ClickItem<MatchEntity>) -> Unit,
    ): MatchCenterUpcomingViewModel.State {
        // The scene is kept next to the cells because the fragment reads isRefreshing from it.
        return MatchCenterUpcomingViewModel.State(
            scene = newScene,
            cells = baseSceneMapper.mapSceneToCells(
                scene = newScene,
                onRetryClicked = onRetryClicked,
                mapData = { mapDataToCells(it, onHeadToHeadClickListener) }
            )
        )
    }

    private fun mapDataToCells(
        scene: Scene.Data<MatchDetailsUpcomingEntity>,
        onHeadToHeadClickListener: (ClickItem<MatchEntity>) -> Unit,
    ): List<Cell<*>> {
        // Sections always come in the same order, last five games first and head-to-head second,
        // and each gets a title only when it has content. For example, no last-five data and three
        // head-to-head matches give four cells: one title plus three HeadToHeadCells. Having
        // neither gives an empty list.
        val cells = mutableListOf<Cell<*>>()
        scene.data.last5TeamsGames?.let {
            cells += mapTitle(R.string.match_center_upcoming_last_5_games_title)
            cells += Last5TeamsGamesCell(it, last5TeamsGamesItemDecoration)
        }
        scene.data.headToHeadMatches.let { headToHeadMatches ->
            if (headToHeadMatches.isNotEmpty()) {
                cells += mapTitle(R.string.match_center_upcoming_head_to_head_title)
                // Builds one cell per match, and every cell receives the same click listener.
                cells += headToHeadMatches.map { HeadToHeadCell(it, headToHeadItemDecoration, onHeadToHeadClickListener) }
            }
        }
        return cells
    }

    private fun mapTitle(@StringRes titleId: Int): MatchCenterTitleCell {
        return MatchCenterTitleCell(titleId, titleItemDecoration)
    }

    fun getScreenView(): String {
        // The name is read from string resources, so it follows the current locale's resources.
        return app.getString(R.string.analytics_screen_view)
    }
}
