/*
 * Turns a loaded comparison scene into the list of cells for the comparison screen and builds the
 * team-picker cells. mapState wraps the scene and its cells into the view-model state. It hands
 * the retry callback and mapDataToCells to baseSceneMapper, which does the scene-to-cells mapping.
 * mapDataToCells keeps only complete left/right stat pairs and formats each value for display.
 * mapTeams works on its own and marks the team whose id matches the given one.
 */
package com.jalrelix.statistic.compariosn.ui.mapper

import android.app.Application
import com.galvimex.kotlin.extensions.dpToPx
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.cell.ClickItem
import com.jalrelix.compositeadapter.decoration.ItemDecoration
import com.jalrelix.compositeadapter.decoration.SpaceItemDecoration
import com.jalrelix.matchcenter.summary.nbl.core.entity.StatComparisonEntity
import com.jalrelix.matchcenter.summary.ui.cell.StatsComparisonCell
import com.jalrelix.matchcenter.summary.ui.entity.StatsComparisonUI
import com.jalrelix.nbl.core.entity.CommonErrorEntity
import com.jalrelix.nbl.core.entity.Scene
import com.jalrelix.nbl.core.extensions.getDataOrNull
import com.jalrelix.nbl.ui.cell.CommonFullEmptyCell
import com.jalrelix.nbl.ui.mapper.BaseSceneMapper
import com.jalrelix.statistic.compariosn.ui.ComparisonViewModel
import com.jalrelix.statistic.compariosn.ui.R
import com.jalrelix.statistic.compariosn.ui.cell.TeamCell
import com.jalrelix.statistic.compariosn.ui.entity.TeamUI
import com.jalrelix.statistic.comparison.core.entity.ComparisonTeamEntity
import com.jalrelix.statistic.comparison.core.entity.StatisticComparisonEntity

class StatisticComparisonUIMapper(
    private val app: Application,
    private val baseSceneMapper: BaseSceneMapper
) {

    /**
     * Spacing for every stat row: 8dp at the start and end, and 20dp at the top and bottom,
     * converted to whole pixels.
     */
    private val statsComparisonItemDecoration: ItemDecoration<Cell<*>> =
        SpaceItemDecoration(
            start = app.dpToPx(8f).toInt(),
            end = app.dpToPx(8f).toInt(),
            bottom = app.dpToPx(20f).toInt(),
            top = app.dpToPx(20f).toInt()
        )

    private val teamDecoration: ItemDecoration<Cell<*>> =
        SpaceItemDecoration(
            start = app.dpToPx(16f).toInt(),
            end = app.dpToPx(16f).toInt(),
            bottom = app.dpToPx(20f).toInt(),
            top = app.dpToPx(20f).toInt()
        )

    /**
     * Gives the starting state: a loading scene with no cells yet.
     */
    fun mapState() = ComparisonViewModel.State(
        Scene.Loading(),
        emptyList()
    )

    fun mapState(
        newScene: Scene<StatisticComparisonEntity>,
        onRetryClicked: (ClickItem<CommonErrorEntity>) -> Unit
    ): ComparisonViewModel.State {

        // The scene is kept in the state as it arrived, and the cells are built from it right
        // away.
        return ComparisonViewModel.State(
            newScene,
            baseSceneMapper.mapSceneToCells(newScene, onRetryClicked, ::mapDataToCells)
        )
    }

    /**
     * If the data or its stats list is null, no cells are added, so the empty-state cell is used
     * instead.
     */
    private fun mapDataToCells(
        scene: Scene.Data<StatisticComparisonEntity>
    ): List<Cell<*>> =
        mutableListOf<Cell<*>>().also { cells ->
            scene.getDataOrNull()?.stats
                ?.forEach { (leftStat, rightStat) ->
                    if (leftStat is StatComparisonEntity.Value
                        && rightStat is StatComparisonEntity.Value
                        && leftStat.value != null
                        && rightStat.value != null
                        || leftStat is StatComparisonEntity.Percentage
                        && rightStat is StatComparisonEntity.Percentage
                        && leftStat.percentage != null
                        && rightStat.percentage != null
                    ) {
                        cells.add(
                            StatsComparisonCell(
                                mapStatsComparison(
                                    leftStat,
                                    rightStat
                                ),
                                statsComparisonItemDecoration
                            )
                        )
                    }
                }
        }.ifEmpty {
            // When no pair passes, this single no-data cell replaces the whole list. Its click
            // listener does nothing.
            listOf(
                CommonFullEmptyCell(
                    CommonErrorEntity(app.getString(R.string.statistic_no_data)),
                    decoration = null,
                    onClickListener = {})
            )
        }

    /**
     * The label comes from the left stat's type only; the right stat's type is not checked.
     */
    private fun mapStatsComparison(
        leftStat: StatComparisonEntity<StatisticComparisonEntity.Type>,
        rightStat: StatComparisonEntity<StatisticComparisonEntity.Type>
    ) = StatsComparisonUI(
        leftStatValue = leftStat.mapStatsComparison(),
        isLeftStatHighest = leftStat.isHighest,
        statId = when (leftStat.type) {
            StatisticComparisonEntity.Type.GAMES -> R.string.stat_teams_games
            StatisticComparisonEntity.Type.POINTS -> R.string.stat_comparison_points
            StatisticComparisonEntity.Type.REBOUNDS_TOTAL -> R.string.stat_comparison_rebounds
            StatisticComparisonEntity.Type.ASSISTS -> R.string.stat_comparison_assists
            StatisticComparisonEntity.Type.STEALS -> R.string.stat_teams_steals
            StatisticComparisonEntity.Type.BLOCKS -> R.string.stat_teams_blocks
            StatisticComparisonEntity.Type.FIELD_GOALS -> R.string.stat_teams_field_goals_percentage
            StatisticComparisonEntity.Type.THREE_POINTERS -> R.string.stat_teams_three_pointers_percentage
            StatisticComparisonEntity.Type.FREE_THROWS -> R.string.stat_teams_free_throws_percentage
            StatisticComparisonEntity.Type.REBOUNDS_OFFENSIVE -> R.string.stat_teams_rebounds_offensive
            StatisticComparisonEntity.Type.REBOUNDS_DEFENSIVE -> R.string.stat_teams_rebounds_defensive
            StatisticComparisonEntity.Type.TURNOVERS -> R.string.stat_teams_turnovers
        },
        rightStatValue = rightStat.mapStatsComparison(),
        isRightStatHighest = rightStat.isHighest
    )

    /**
     * A Value is passed through unchanged. A Percentage is shown with one decimal and a percent
     * sign in the default locale, so 45.67 becomes "45.7%". A null stat or a null percentage gives
     * null.
     */
    private fun <TYPE> StatComparisonEntity<TYPE>?.mapStatsComparison() = when (this) {
        null -> null
        is StatComparisonEntity.Value -> value
        is StatComparisonEntity.Percentage -> percentage?.let {
            "%.1f".format(it) + "%"
        }
    }

    /**
     * This getter reads the string resource again on every access.
     */
    val screenView: String get() = app.getString(R.string.analytics_screen_view)

    /**
     * A null teams list gives an empty list of cells. A null teamId leaves every team unselected,
     * because each id is a non-null String.
     */
    fun mapTeams(
        teams: List<ComparisonTeamEntity>?,
        teamId: String?,
        onTeamClickListener: (ClickItem<TeamUI>) -> Unit
    ) = mutableListOf<Cell<*>>().apply {
        teams
            ?.map {
                TeamUI(
                    id = it.id,
                    name = it.name ?: it.nameApi,
                    logo = it.logo,
                    isSelected = it.id == teamId
                )
            }
            ?.map {
                // This second map only adds each TeamCell to the receiver list and its own result
                // is thrown away, so the cells keep the input order.
                add(TeamCell(it, onTeamClickListener))
            }
    }
}
