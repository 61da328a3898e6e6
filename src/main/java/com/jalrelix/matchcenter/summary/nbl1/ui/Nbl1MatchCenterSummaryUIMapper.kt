/*
 * Builds the summary screen of a match center as a list of cells plus a refresh flag, using five
 * separately loaded scenes: scores, leaders, team stats comparison, shots and shot stats. mapState
 * first looks for a screen-wide state, either all scenes loading or an error scene, and then shows
 * a single full-size cell. Otherwise each scene adds its own section, with small loader or error
 * cells placed inline. The shot chart section merges two scenes into one chart cell. The caller
 * passes in the selected periods and the shot stat summing, so this class keeps no selection
 * state.
 */
package com.jalrelix.matchcenter.summary.nbl1.ui

import android.app.Application
import android.view.View

import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.cell.ClickItem
import com.jalrelix.matchcenter.summary.nbl.core.entity.LeaderEntity
import com.jalrelix.matchcenter.summary.nbl.core.entity.LeadersEntity
import com.jalrelix.matchcenter.summary.nbl.core.entity.MatchScoresEntity
import com.jalrelix.matchcenter.summary.nbl.core.entity.ShotsStatEntity
import com.jalrelix.matchcenter.summary.nbl.core.entity.TeamShotsEntity
import com.jalrelix.matchcenter.summary.nbl.core.entity.TeamsShotsStatsEntity
import com.jalrelix.matchcenter.summary.nbl.core.entity.TeamsStatsComparisonEntity
import com.jalrelix.matchcenter.summary.ui.BaseMatchCenterSummaryUIMapper
import com.jalrelix.matchcenter.summary.ui.BaseMatchCenterSummaryViewModel
import com.jalrelix.matchcenter.summary.ui.R
import com.jalrelix.matchcenter.summary.ui.cell.ShotChartCell
import com.jalrelix.matchcenter.summary.ui.cell.ShotChartTitleCell
import com.jalrelix.matchcenter.summary.ui.entity.ShotChartPeriodUI
import com.jalrelix.nbl.core.entity.CommonErrorEntity
import com.jalrelix.nbl.core.entity.Scene
import com.jalrelix.nbl.core.extensions.dataOrNull
import com.jalrelix.nbl.ui.mapper.BaseSceneMapper

/**
 * Delegates scene handling to baseSceneMapper, which supplies loader and error cells and turns
 * scenes into cells. The application is used to read the empty-message string.
 */
class Nbl1MatchCenterSummaryUIMapper(
    app: Application,
    private val baseSceneMapper: BaseSceneMapper
) : BaseMatchCenterSummaryUIMapper(app) {

    /**
     * Returns cells in a fixed order: title, the shots state cell, the chart, then the shot stats
     * state cell. Each item is added only when it is non-null, so an empty list is possible.
     */
    private fun mapShotChartToCells(
        shotsScene: Scene<List<TeamShotsEntity>>,
        shotsStatsScene: Scene<TeamsShotsStatsEntity>,
        selectedPeriods: Set<ShotChartPeriodUI.Type>,
        onPeriodSelected: (ShotChartPeriodUI.Type) -> Unit,
        onShotsRetryClicked: (ClickItem<CommonErrorEntity>) -> Unit,
        onShotsStatsRetryClicked: (ClickItem<CommonErrorEntity>) -> Unit,
        sumShotsStats: (List<ShotsStatEntity>) -> ShotsStatEntity?,
    ): List<Cell<*>> {
        // Either value may be null. The chart is built when at least one of the two is present.
        val teamsShots = shotsScene.dataOrNull
        val teamsShotsStats = shotsStatsScene.dataOrNull
        // Yields a small loader or error cell for the shots scene. When the scene holds data it
        // yields null, because the data goes into the chart cell instead. On error, the error is
        // copied with the empty-message string as the first argument to copy.
        val stateCellForShotsScene = baseSceneMapper.mapSceneToCellOrNull(
            mapLoading = {
                baseSceneMapper.getSmallLoaderCell(
                    id = "teamsShotsCells",
                    decoration = shotChartStateItemDecoration
                )
            },
            mapError = {
                baseSceneMapper.getSmallErrorCell(
                    error = it.error.copy(
                        app.getString(R.string.match_center_empty_message)
                    ),
                    decoration = shotChartStateItemDecoration,
                    onRetryClicked = onShotsRetryClicked
                )
            },
            mapData = { null },
            scene = shotsScene
        )
        // Same idea for shot stats, under its own id, with a separate retry callback so each scene
        // can be reloaded on its own.
        val stateCellForShotsStatsScene = baseSceneMapper.mapSmallSceneToCellOrNull(
            id = "teamShotsStatsStateCells",
            scene = shotsStatsScene,
            onRetryClicked = onShotsStatsRetryClicked,
            mapData = { null }
        )
        // For example, if shots are loaded and stats are still loading, the chart is built with
        // shots and null stats, and a loader cell follows it. If neither has data, no chart and no
        // title appear, only the state cells.
        val shotChartCell: ShotChartCell? = when {
            teamsShots != null || teamsShotsStats != null -> mapShotChartToCell(
                data = teamsShotsStats,
                shots = teamsShots,
                selectedPeriods = selectedPeriods,
                onPeriodSelected = onPeriodSelected,
                sumShotsStats = sumShotsStats,
            )

            else -> null
        }
        // The title is tied to the chart's presence, not to the scenes' states. A lone loader or
        // error cell therefore shows without a heading.
        return mutableListOf<Cell<*>>().apply {
            if (shotChartCell != null) {
                add(ShotChartTitleCell(shotChartTitleItemDecoration))
            }
            if (stateCellForShotsScene != null) {
                add(stateCellForShotsScene)
            }
            if (shotChartCell != null) {
                add(shotChartCell)
            }
            if (stateCellForShotsStatsScene != null) {
                add(stateCellForShotsStatsScene)
            }
        }
    }

    /**
     * Maps all five scenes to the view model State. Each section has its own retry callback, while
     * onRetryClicked serves only the full-screen error.
     */
    fun mapState(
        scoresScene: Scene<MatchScoresEntity>,
        leadersScene: Scene<List<LeadersEntity>>,
        statsScene: Scene<TeamsStatsComparisonEntity>,
        shotsScene: Scene<List<TeamShotsEntity>>,
        shotsStatsScene: Scene<TeamsShotsStatsEntity>,
        selectedTeamsShotsPeriods: Set<ShotChartPeriodUI.Type>,
        sumShotsStats: (List<ShotsStatEntity>) -> ShotsStatEntity?,
        onLeaderClicked: (LeaderEntity) -> Unit,
        onPeriodSelected: (ShotChartPeriodUI.Type) -> Unit,
        onLegendClickListener: View.OnClickListener,
        onRetryClicked: (ClickItem<CommonErrorEntity>) -> Unit,
        onScoresRetryClicked: (ClickItem<CommonErrorEntity>) -> Unit,
        onLeadersRetryClicked: (ClickItem<CommonErrorEntity>) -> Unit,
        onStatsRetryClicked: (ClickItem<CommonErrorEntity>) -> Unit,
        onShotsRetryClicked: (ClickItem<CommonErrorEntity>) -> Unit,
        onShotsStatsRetryClicked: (ClickItem<CommonErrorEntity>) -> Unit,
    ): BaseMatchCenterSummaryViewModel.State {
        // Checked across all five scenes, so a single loaded scene is enough to skip the
        // full-screen loader.
        val isAllLoaders = baseSceneMapper.isAllLoaders(
            scoresScene,
            leadersScene,
            statsScene,
            shotsScene,
            shotsStatsScene,
        )
        // Gives the scene whose error is shown full-screen, or null. It is consulted only when not
        // every scene is loading.
        val errorScene = baseSceneMapper.getErrorScene(
            scoresScene,
            leadersScene,
            statsScene,
            shotsScene,
            shotsStatsScene
        )
        // Precedence: a full loader first, then a full error, then the sectioned layout. In the
        // sectioned case the per-section lists are flattened in this order: scores, leaders, team
        // comparison, shot chart.
        val cells = when {
            isAllLoaders -> listOf(baseSceneMapper.fullLoaderCell)
            // This single cell replaces every section, so the general retry callback is wired here
            // instead of a per-scene one.
            errorScene != null -> {
                listOf(
                    baseSceneMapper.getFullErrorCell(
                        error = errorScene.error,
                        onRetryClicked = onRetryClicked
                    )
                )
            }

            else -> listOf(
                baseSceneMapper.mapSmallSceneToCells(
                    id = "scoresStateCells",
                    scene = scoresScene,
                    onRetryClicked = onScoresRetryClicked,
                    mapData = { it.data.mapScoresToCells() }
                ),
                baseSceneMapper.mapSmallSceneToCells(
                    id = "leadersStateCells",
                    scene = leadersScene,
                    onRetryClicked = onLeadersRetryClicked,
                    mapData = { it.data.mapLeadersToCells(onLeaderClicked) }
                ),
                baseSceneMapper.mapSceneToCells(
                    scene = statsScene,
                    mapLoading = {
                        listOf(
                            baseSceneMapper.getSmallLoaderCell(
                                "teamComparisonStateCells",
                                teamsComparisonStateItemDecoration
                            )
                        )
                    },
                    mapError = {
                        listOf(
                            baseSceneMapper.getSmallErrorCell(
                                error = it.error.copy(
                                    app.getString(R.string.match_center_empty_message)
                                ),
                                decoration = teamsComparisonStateItemDecoration,
                                onRetryClicked = onStatsRetryClicked
                            )
                        )
                    },
                    mapData = { it.data.mapTeamStatsComparisonToCells(onLegendClickListener) }
                ),
                mapShotChartToCells(
                    shotsScene,
                    shotsStatsScene,
                    selectedTeamsShotsPeriods,
                    onPeriodSelected,
                    onShotsRetryClicked,
                    onShotsStatsRetryClicked,
                    sumShotsStats
                )
            ).flatten()
        }
        // The refresh flag is computed from the scenes directly, whichever cell branch was taken
        // above.
        return BaseMatchCenterSummaryViewModel.State(
            isRefreshing = baseSceneMapper.isRefreshing(
                scoresScene,
                leadersScene,
                statsScene,
                shotsScene,
                shotsStatsScene
            ),
            cells = cells
        )
    }
}
