/*
 * Turns summary entities into list cells that share one look: the iceBLue background with 16 dp
 * insets, applied through two decorations. The first cell of each group gets top and side insets,
 * while rows that continue a group get side insets only. Subclasses assemble their lists by
 * calling the protected extension mappers. The shot chart is rebuilt from a set of selected
 * periods and a caller-supplied summing function, so a new selection means mapping again.
 */
package com.jalrelix.matchcenter.summary.ui

import android.app.Application
import android.view.View
import com.galvimex.kotlin.extensions.dpToPx
import com.galvimex.kotlin.extensions.getColorInt
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.matchcenter.summary.nbl.core.entity.LeaderEntity
import com.jalrelix.matchcenter.summary.nbl.core.entity.LeadersEntity
import com.jalrelix.matchcenter.summary.nbl.core.entity.MatchScoresEntity
import com.jalrelix.matchcenter.summary.nbl.core.entity.MatchScoresPeriodEntity
import com.jalrelix.matchcenter.summary.nbl.core.entity.ShotEntity
import com.jalrelix.matchcenter.summary.nbl.core.entity.ShotsEntity
import com.jalrelix.matchcenter.summary.nbl.core.entity.ShotsStatEntity
import com.jalrelix.matchcenter.summary.nbl.core.entity.ShotsStatsEntity
import com.jalrelix.matchcenter.summary.nbl.core.entity.StatComparisonEntity
import com.jalrelix.matchcenter.summary.nbl.core.entity.TeamShotsEntity
import com.jalrelix.matchcenter.summary.nbl.core.entity.TeamShotsStatsEntity
import com.jalrelix.matchcenter.summary.nbl.core.entity.TeamsShotsStatsEntity
import com.jalrelix.matchcenter.summary.nbl.core.entity.TeamsStatsComparisonEntity
import com.jalrelix.matchcenter.summary.ui.cell.LeadersCell
import com.jalrelix.matchcenter.summary.ui.cell.LeadersPagerCell
import com.jalrelix.matchcenter.summary.ui.cell.LegendCell
import com.jalrelix.matchcenter.summary.ui.cell.MatchScoresCell
import com.jalrelix.matchcenter.summary.ui.cell.MatchScoresPeriodCell
import com.jalrelix.matchcenter.summary.ui.cell.ShotChartCell
import com.jalrelix.matchcenter.summary.ui.cell.ShotsCourtCell
import com.jalrelix.matchcenter.summary.ui.cell.StatsComparisonCell
import com.jalrelix.matchcenter.summary.ui.cell.TeamsComparisonCell
import com.jalrelix.matchcenter.summary.ui.decoration.MatchCenterSummaryItemDecoration
import com.jalrelix.matchcenter.summary.ui.entity.LeadersUI
import com.jalrelix.matchcenter.summary.ui.entity.MatchScoresPeriodUI
import com.jalrelix.matchcenter.summary.ui.entity.MatchScoresUI
import com.jalrelix.matchcenter.summary.ui.entity.ShotChartPeriodUI
import com.jalrelix.matchcenter.summary.ui.entity.ShotChartUI
import com.jalrelix.matchcenter.summary.ui.entity.ShotsCourtUI
import com.jalrelix.matchcenter.summary.ui.entity.ShotsStatUI
import com.jalrelix.matchcenter.summary.ui.entity.StatsComparisonUI
import com.jalrelix.matchcenter.summary.ui.entity.TeamsComparisonUI
import kotlin.math.roundToInt

/**
 * Cells of the summary tab shared by the leagues: period scores, leaders pager, team stats comparison, shot chart.
 */
abstract class BaseMatchCenterSummaryUIMapper(protected val app: Application) {

    private val background = app.getColorInt(R.color.iceBLue)
    /**
     * Converted from dp to pixels once, at construction, using the application's density.
     */
    private val space = app.dpToPx(16f).toInt()

    /**
     * Top, start and end insets, used for the first cell of a group.
     */
    private val blockDecoration = MatchCenterSummaryItemDecoration(background, top = space, start = space, end = space)
    /**
     * Start and end insets only, used for rows under a group's first cell.
     */
    private val rowDecoration = MatchCenterSummaryItemDecoration(background, start = space, end = space)
    /**
     * Exposed within the module so that cells mapped elsewhere reuse the same two decoration
     * instances.
     */
    internal val teamsComparisonStateItemDecoration = rowDecoration
    internal val shotChartTitleItemDecoration = blockDecoration
    internal val shotChartStateItemDecoration = rowDecoration

    fun getScreenView(): String = app.getString(R.string.analytics_screen_view)

    /**
     * Builds a fresh State on each call, with no cells and refreshing off.
     */
    fun mapState() = BaseMatchCenterSummaryViewModel.State(isRefreshing = false, cells = emptyList())

    protected fun MatchScoresEntity.mapScoresToCells(): List<Cell<*>> {
        // Period cells come in order: quarters, then overtimes, then a single total. Example: four
        // quarters and one overtime give six period cells.
        val periods = quarters.map { it.toCell(MatchScoresPeriodUI.Period.Quarter(it.period.period.orEmpty())) } +
            overtimes.map { it.toCell(MatchScoresPeriodUI.Period.Overtime(it.period.period)) } +
            total.toCell(MatchScoresPeriodUI.Period.Total)
        // All period cells travel inside one scores cell, which alone carries the group
        // decoration.
        return listOf(MatchScoresCell(MatchScoresUI(homeTeam, awayTeam, periods), blockDecoration))
    }

    private fun MatchScoresPeriodEntity<*>.toCell(period: MatchScoresPeriodUI.Period) =
        MatchScoresPeriodCell(MatchScoresPeriodUI(period, homeTeam, awayTeam), null)

    /**
     * Empty input gives no cells, so no pager appears. Otherwise each leaders entry becomes one
     * page of a single pager, and every page forwards clicks to onLeaderClicked.
     */
    protected fun List<LeadersEntity>.mapLeadersToCells(onLeaderClicked: (LeaderEntity) -> Unit): List<Cell<*>> =
        if (isEmpty()) emptyList()
        else listOf(LeadersPagerCell(map { LeadersCell(LeadersUI(it, onLeaderClicked), null) }, blockDecoration))

    /**
     * Order: the team header, then one row per stat in input order, then the legend, so three
     * stats give five cells. Each row takes its label from the left stat's type and flags
     * separately which side is highest.
     */
    protected fun TeamsStatsComparisonEntity.mapTeamStatsComparisonToCells(onLegendClickListener: View.OnClickListener): List<Cell<*>> =
        listOf(TeamsComparisonCell(TeamsComparisonUI(leftTeam, rightTeam), blockDecoration)) +
            stats.map { stat ->
                StatsComparisonCell(
                    StatsComparisonUI(
                        leftStatValue = stat.left.format(),
                        isLeftStatHighest = stat.left.isHighest,
                        statId = stat.left.type.nameRes(),
                        rightStatValue = stat.right.format(),
                        isRightStatHighest = stat.right.isHighest,
                    ),
                    rowDecoration,
                )
            } + LegendCell(onLegendClickListener, rowDecoration)

    /**
     * Value passes its text through, possibly null. Percentage shows firstValue/secondValue and
     * the percent rounded by roundToInt, with a null percent shown as 0; for example, 12, 25 and
     * 48.5 give 12/25 (49%).
     */
    private fun StatComparisonEntity<*>.format(): String? = when (this) {
        is StatComparisonEntity.Value -> value
        is StatComparisonEntity.Percentage -> "$firstValue/$secondValue (${percentage?.roundToInt() ?: 0}%)"
    }

    /**
     * Exhaustive, so a new comparison type fails compilation until it is given a label here.
     */
    private fun TeamsStatsComparisonEntity.Type.nameRes(): Int = when (this) {
        TeamsStatsComparisonEntity.Type.FIELD_GOALS -> R.string.match_center_summary_field_goals
        TeamsStatsComparisonEntity.Type.THREE_POINTERS -> R.string.match_center_summary_three_pointers
        TeamsStatsComparisonEntity.Type.FREE_THROWS -> R.string.match_center_summary_free_throws
        TeamsStatsComparisonEntity.Type.ASSISTS -> R.string.match_center_summary_assists
        TeamsStatsComparisonEntity.Type.REBOUNDS_TOTAL -> R.string.match_center_summary_rebounds_total
        TeamsStatsComparisonEntity.Type.REBOUNDS_OFFENSIVE -> R.string.match_center_summary_rebounds_offensive
        TeamsStatsComparisonEntity.Type.REBOUNDS_DEFENSIVE -> R.string.match_center_summary_rebounds_defensive
        TeamsStatsComparisonEntity.Type.STEALS -> R.string.match_center_summary_steals
        TeamsStatsComparisonEntity.Type.BLOCKS -> R.string.match_center_summary_blocks
        TeamsStatsComparisonEntity.Type.TURNOVERS -> R.string.match_center_summary_turnovers
        TeamsStatsComparisonEntity.Type.POINTS_FROM_TURNOVERS -> R.string.match_center_summary_points_from_turnovers
        TeamsStatsComparisonEntity.Type.FOULS_TOTAL -> R.string.match_center_summary_fouls_total
        TeamsStatsComparisonEntity.Type.BENCH_POINTS -> R.string.match_center_summary_bench_points
    }

    /** Shot chart of the selected periods: each team's court and its summed shooting stats. */
    internal fun mapShotChartToCell(
        data: TeamsShotsStatsEntity?,
        shots: List<TeamShotsEntity>?,
        selectedPeriods: Set<ShotChartPeriodUI.Type>,
        onPeriodSelected: (ShotChartPeriodUI.Type) -> Unit,
        sumShotsStats: (List<ShotsStatEntity>) -> ShotsStatEntity?,
    ): ShotChartCell {
        // Builds one court per team, holding its shots from every selected period plus,
        // separately, the successful ones. Sets drop equal shots, and null shots give no courts.
        // Example: Q1 and Q2 selected with 10 and 12 shots give 22 on the court, or fewer if any
        // are equal.
        val courts = shots.orEmpty().map { teamShots ->
            val selectedShots = selectedPeriods.flatMap { teamShots.shots.of(it) }.toSet()
            ShotsCourtCell(ShotsCourtUI(teamShots.team, selectedShots, selectedShots.filter { it.isSuccess }.toSet()), null)
        }
        // Overtime is offered if any team has overtime shots or either team has overtime stats,
        // whether or not OVERTIME is selected.
        val hasOvertime = shots.orEmpty().any { it.shots.overtime.isNotEmpty() } ||
            data?.first?.shotsStats?.overtime != null || data?.second?.shotsStats?.overtime != null
        // Null data or a null team gives that side no stats, and hasStats is true only when at
        // least one side has them. Every period type is listed, flagged by its membership in
        // selectedPeriods.
        return ShotChartCell(
            ShotChartUI(
                firstShotsStats = data?.first?.toUI(selectedPeriods, sumShotsStats),
                secondShotsStats = data?.second?.toUI(selectedPeriods, sumShotsStats),
                periods = ShotChartPeriodUI.Type.values().map { ShotChartPeriodUI(it, it in selectedPeriods) },
                selectedPeriods = selectedPeriods,
                courts = courts,
                hasCourts = courts.isNotEmpty(),
                hasStats = data?.first != null || data?.second != null,
                hasOvertime = hasOvertime,
                onPeriodSelected = onPeriodSelected,
            ),
            blockDecoration,
        )
    }

    /**
     * Exhaustive when: a new period type must be mapped here and in the stats version below.
     */
    private fun ShotsEntity.of(type: ShotChartPeriodUI.Type): List<ShotEntity> = when (type) {
        ShotChartPeriodUI.Type.QUARTER_1 -> quarter1
        ShotChartPeriodUI.Type.QUARTER_2 -> quarter2
        ShotChartPeriodUI.Type.QUARTER_3 -> quarter3
        ShotChartPeriodUI.Type.QUARTER_4 -> quarter4
        ShotChartPeriodUI.Type.OVERTIME -> overtime
    }

    private fun ShotsStatsEntity.of(type: ShotChartPeriodUI.Type): ShotsStatEntity? = when (type) {
        ShotChartPeriodUI.Type.QUARTER_1 -> quarter1
        ShotChartPeriodUI.Type.QUARTER_2 -> quarter2
        ShotChartPeriodUI.Type.QUARTER_3 -> quarter3
        ShotChartPeriodUI.Type.QUARTER_4 -> quarter4
        ShotChartPeriodUI.Type.OVERTIME -> overtime
    }

    private fun TeamShotsStatsEntity.toUI(
        selectedPeriods: Set<ShotChartPeriodUI.Type>,
        sumShotsStats: (List<ShotsStatEntity>) -> ShotsStatEntity?,
    ): ShotsStatUI {
        // Only selected periods that have stats for this team are summed; missing ones are dropped
        // first. Example: Q1 and Q3 selected with no Q3 stats sums Q1 alone, and an empty
        // selection passes an empty list.
        val sum = sumShotsStats(selectedPeriods.mapNotNull { shotsStats.of(it) })
        // Each value reads made/attempted, with 0 on a side whenever the value read is null; a
        // null sum gives 0/0.
        return ShotsStatUI(
            team = team,
            freeThrows = "${sum?.freeThrowsMade ?: 0}/${sum?.freeThrowsAttempted ?: 0}",
            twoPointers = "${sum?.twoPointersMade ?: 0}/${sum?.twoPointersAttempted ?: 0}",
            threePointers = "${sum?.threePointersMade ?: 0}/${sum?.threePointersAttempted ?: 0}",
        )
    }
}
