/*
 * Turns a scene of team statistics into the view model's screen state, with two parallel cell
 * lists built from the same entities: plain StatisticTeamCell rows and clickable
 * StatisticTeamInfoCell rows. Both lists come from one scene passed through the base scene mapper,
 * so loading and error produce empty lists and only data yields rows. Each entity is converted
 * once per list by getUiData, whose isAverage flag picks per-game averages or rounded season
 * totals and decides which shooting figures are visible. The parameterless mapState gives the
 * starting state before any scene arrives.
 */
package com.jalrelix.statistic.teams.ui.mapper

import android.app.Application
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.cell.ClickItem
import com.jalrelix.nbl.core.entity.Scene
import com.jalrelix.nbl.ui.mapper.BaseSceneMapper
import com.jalrelix.statistic.teams.core.entity.StatisticTeamEntity
import com.jalrelix.statistic.teams.ui.R
import com.jalrelix.statistic.teams.ui.StatisticTeamsViewModel
import com.jalrelix.statistic.teams.ui.cells.StatisticTeamCell
import com.jalrelix.statistic.teams.ui.cells.StatisticTeamInfoCell
import com.jalrelix.statistic.teams.ui.entity.StatisticTeamUi
import kotlin.math.roundToInt

class StatisticTeamsUIMapper(
    private val app: Application,
    private val baseSceneMapper: BaseSceneMapper,
) {

    /**
     * Starting state: a loading scene, no rows, and averages mode on, so the first screen shows
     * per-game figures.
     */
    fun mapState(): StatisticTeamsViewModel.State = StatisticTeamsViewModel.State(
        scene = Scene.Loading(),
        cells = listOf(),
        teamsCells = listOf(),
        isAvarage = true)

    /**
     * Builds the full state for a new scene; the same isAverage value is stored in the state and
     * used to format every row, so the flag and the row text always agree.
     */
    fun mapState(newScene: Scene<List<StatisticTeamEntity>>, isAverage: Boolean, onClickListener: (item: ClickItem<StatisticTeamUi>) -> Unit): StatisticTeamsViewModel.State {

        // Rows without a click handler; loading and error both map to an empty list rather than
        // placeholder cells.
        val oldCells = baseSceneMapper.mapSceneToCells<List<StatisticTeamEntity>>(
            newScene,
            mapLoading = { listOf() },
            mapError = { listOf() },
            mapData = { mapDataToCells(it, isAverage) }
        )

        // Same entities again, wrapped with the click listener; this list has the same length and
        // order as the plain list above.
        val newCells = baseSceneMapper.mapSceneToCells<List<StatisticTeamEntity>>(
            newScene,
            mapLoading = { listOf() },
            mapError = { listOf() },
            mapData = { mapDataToTeamCells(it, isAverage, onClickListener) }
        )

        return StatisticTeamsViewModel.State(
            scene = newScene,
            cells = oldCells,
            teamsCells = newCells,
            isAvarage = isAverage
        )
    }

    private fun mapDataToTeamCells(
        scene: Scene.Data<List<StatisticTeamEntity>>,
        isAverage: Boolean,
        onClickListener: (item: ClickItem<StatisticTeamUi>) -> Unit
    ): List<Cell<*>> {
        val cells = mutableListOf<Cell<*>>()

        // Rank comes from the position in the unfiltered list, so skipped entries leave gaps: if
        // the entry at index 1 has a null or empty teamId, the rows are ranked "1" and "3".
        scene.data.forEachIndexed { index, data ->
            if (!data.teamId.isNullOrEmpty()) {
                val statisticTeam = getUiData(item = data, index = index, isAverage = isAverage)
                cells += StatisticTeamInfoCell(statisticTeam, onClickListener)
            }
        }
        return cells
    }

    private fun mapDataToCells(scene: Scene.Data<List<StatisticTeamEntity>>, isAverage: Boolean): List<Cell<*>> {
        val cells = mutableListOf<Cell<*>>()

        // Same filter and rank rule as the clickable list, so the two lists line up row for row.
        scene.data.forEachIndexed { index, data ->
            if (!data.teamId.isNullOrEmpty()) {
                val statisticTeam = getUiData(item = data, index = index, isAverage = isAverage)
                cells += StatisticTeamCell(statisticTeam)
            }
        }
        return cells
    }

    /**
     * Missing numbers fall back to 0. In averages mode a stat uses its average field formatted to
     * one decimal, e.g. sPointsAverage 87.34 becomes "87.3". Otherwise it uses the total rounded
     * to a whole number, e.g. sPoints 1234.6 becomes "1235". The formatting follows the default
     * locale, so the decimal separator may be a comma.
     */
    fun getUiData(item: StatisticTeamEntity, index: Int, isAverage: Boolean): StatisticTeamUi = with(item) {
       // Made and attempted counts are visible only in totals mode, and percentages only in
       // averages mode, with "%" appended, e.g. 45.0 becomes "45.0%". gamesPlayed is the raw Float
       // text, so 12 games reads "12.0".
       return StatisticTeamUi(
           rank = (index + 1).toString(),
           teamId = teamId.orEmpty(),
           teamName = teamName,
           teamLogo = teamLogo,
           isAvarage = isAverage,
           gamesPlayed = (sGames ?: 0.0f).toString(),
           points = if (isAverage) "%.1f".format(sPointsAverage ?: 0.0f) else (sPoints ?: 0.0f).roundToInt().toString(),
           rebounds = if (isAverage) "%.1f".format(sReboundsTotalAverage ?: 0.0f) else (sReboundsTotal ?: 0.0f).roundToInt().toString(),
           assists = if (isAverage) "%.1f".format(sAssistsAverage ?: 0.0f) else (sAssists ?: 0.0f).roundToInt().toString(),
           steals = if (isAverage) "%.1f".format(sStealsAverage ?: 0.0f) else (sSteals ?: 0.0f).roundToInt().toString(),
           blocks = if (isAverage) "%.1f".format(sBlocksAverage ?: 0.0f) else (sBlocks ?: 0.0f).roundToInt().toString(),
           fieldGoalsMade = StatisticTeamUi.StatisticValue(value = (sFieldGoalsMade ?: 0.0f).roundToInt().toString(), isVisible = !isAverage),
           fieldGoalsAttempted = StatisticTeamUi.StatisticValue(value = (sFieldGoalsAttempted ?: 0.0f).roundToInt().toString(), isVisible = !isAverage),
           fieldGoalsPercentage = StatisticTeamUi.StatisticValue(value = "${"%.1f".format(sFieldGoalsPercentage ?: 0.0f)}%", isVisible = isAverage),
           threePointersMade = StatisticTeamUi.StatisticValue(value = (sThreePointersMade ?: 0.0f).roundToInt().toString(), isVisible = !isAverage),
           threePointersAttempted = StatisticTeamUi.StatisticValue(value = (sThreePointersAttempted ?: 0.0f).roundToInt().toString(), isVisible = !isAverage),
           threePointersPercentage = StatisticTeamUi.StatisticValue(value = "${"%.1f".format(sThreePointersPercentage ?: 0.0f)}%", isVisible = isAverage),
           freeThrowsMade = StatisticTeamUi.StatisticValue(value = (sFreeThrowsMade ?: 0.0f).roundToInt().toString(), isVisible = !isAverage),
           freeThrowsAttempted = StatisticTeamUi.StatisticValue(value = (sFreeThrowsAttempted ?: 0.0f).roundToInt().toString(), isVisible = !isAverage),
           freeThrowsPercentage = StatisticTeamUi.StatisticValue(value = "${"%.1f".format(sFreeThrowsPercentage ?: 0.0f)}%", isVisible = isAverage),
           reboundsOffensive = if (isAverage) "%.1f".format(sReboundsOffensiveAverage ?: 0.0f) else (sReboundsOffensive ?: 0.0f).roundToInt().toString(),
           reboundsDefensive = if (isAverage) "%.1f".format(sReboundsDefensiveAverage ?: 0.0f) else (sReboundsDefensive ?: 0.0f).roundToInt().toString(),
           turnovers = if (isAverage) "%.1f".format(sTurnoversAverage ?: 0.0f) else (sTurnovers ?: 0.0f).roundToInt().toString(),
           foulsPersonal = if (isAverage) "%.1f".format(sFoulsPersonalAverage ?: 0.0f) else (sFoulsPersonal ?: 0.0f).roundToInt().toString()
       )
    }

    /**
     * Read from resources on every access through the Application, so it follows the current
     * configuration.
     */
    val screenView: String get() {
        return app.getString(R.string.analytics_screen_view)
    }

}
