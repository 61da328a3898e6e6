/*
 * Turns standings scenes into the view model's screen state. The no-argument mapState gives the
 * state before any data arrives. The other mapState sends each new scene through BaseSceneMapper
 * three times, which yields the state cells, the fixed team column and the scrolling stats rows.
 * Both row lists come from the same teams list, and each row's values come from mapStandings.
 */
package com.jalrelix.standings.ui.mapper

import android.app.Application
import com.galvimex.kotlin.extensions.dpToPx
import com.galvimex.kotlin.extensions.getColorInt
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.cell.ClickItem
import com.jalrelix.nbl.core.entity.CommonErrorEntity
import com.jalrelix.nbl.core.entity.Scene
import com.jalrelix.nbl.core.extensions.getDataOrNull
import com.jalrelix.nbl.ui.mapper.BaseSceneMapper
import com.jalrelix.standings.core.entity.StandingBettingEntity
import com.jalrelix.standings.core.entity.StandingsEntity
import com.jalrelix.standings.core.entity.StandingsWithSeasonEntity
import com.jalrelix.standings.ui.StandingsItemDecoration
import com.jalrelix.standings.ui.StandingsViewModel
import com.jalrelix.standings.ui.R
import com.jalrelix.standings.ui.cells.StandingsCell
import com.jalrelix.standings.ui.cells.StandingsTeamCell
import com.jalrelix.standings.ui.models.StandingsUI

class StandingsUIMapper(
    private val baseSceneMapper: BaseSceneMapper,
    private val app: Application
) {

    /**
     * Built once when the mapper is created, as a 1dp divider in the resource colour. Every
     * StandingsCell from every mapped scene gets this same instance.
     */
    private val standingsItemDecoration =
        StandingsItemDecoration(
            app.dpToPx(1f).toInt(),
            app.getColorInt(R.color.standings_divider_color)
        )

    /**
     * Starting state: a Loading scene, no cells and a null season. Scene-based states never leave
     * the season null.
     */
    fun mapState(): StandingsViewModel.State {
        return StandingsViewModel.State(
            scene = Scene.Loading(),
            isLive = false,
            showBetting = false,
            bettingDescription = null,
            stateCells = emptyList(),
            teamsCells = emptyList(),
            standingsCells = emptyList(),
            season = null
        )
    }

    fun mapState(
        newScene: Scene<StandingsWithSeasonEntity>,
        isLive: Boolean,
        onRetryClicked: (ClickItem<CommonErrorEntity>) -> Unit,
        onClickListener: (ClickItem<StandingsUI>) -> Unit,
        onBettingClickListener: (StandingBettingEntity) -> Unit
    ): StandingsViewModel.State {
        val teams = newScene.getDataOrNull()?.teams
        // One flag covers every row, so a single team with betting turns the betting column on for
        // all teams. An absent or empty teams list leaves it off.
        val showBetting = !teams.isNullOrEmpty() && teams.any { it.betting != null }
        val bettingDescription = newScene.getDataOrNull()?.bettingDescription

        // teamsCells and standingsCells each map every team in list order, so row n of both lists
        // is the same team and mapStandings runs twice per team. The season becomes "" for
        // Loading, for Error and for Data with a null season.
        return StandingsViewModel.State(
            scene = newScene,
            isLive = isLive,
            showBetting = showBetting,
            bettingDescription = bettingDescription,
            stateCells = baseSceneMapper.mapSceneToCells(newScene, onRetryClicked) { emptyList() },
            teamsCells = baseSceneMapper.mapSceneToCells(newScene, { emptyList() }, { emptyList() }) {
                mapTeamsDataToCells(it, showBetting, onClickListener, onBettingClickListener)
            },
            standingsCells = baseSceneMapper.mapSceneToCells(newScene, { emptyList() }, { emptyList() }) {
                mapStandingsDataToCells(it, showBetting, onBettingClickListener)
            },
            season = when (newScene) {
                is Scene.Data -> newScene.data.season.orEmpty()
                is Scene.Error -> ""
                is Scene.Loading -> ""
            }
        )
    }

    /**
     * Right-hand stats rows: one StandingsCell per team, each sharing the single decoration.
     */
    private fun mapStandingsDataToCells(
        data: Scene.Data<StandingsWithSeasonEntity>,
        showBetting: Boolean,
        onBettingClickListener: (StandingBettingEntity) -> Unit
    ): List<Cell<*>> = data.data.teams.map {
        StandingsCell(
            data = mapStandings(it, showBetting, onBettingClickListener),
            decoration = standingsItemDecoration
        )
    }

    /**
     * Left-hand team rows: one StandingsTeamCell per team, each carrying the row click callback.
     */
    private fun mapTeamsDataToCells(
        data: Scene.Data<StandingsWithSeasonEntity>,
        showBetting: Boolean,
        onClickListener: (ClickItem<StandingsUI>) -> Unit,
        onBettingClickListener: (StandingBettingEntity) -> Unit
    ): List<Cell<*>> = data.data.teams.map {
        StandingsTeamCell(
            data = mapStandings(it, showBetting, onBettingClickListener),
            onClickListener = onClickListener
        )
    }

    /**
     * Null counters show as "0", while rank, last3 and streak stay null. Both fractions are scaled
     * by 100 and given two decimals.
     */
    private fun mapStandings(
        standing: StandingsEntity,
        showBetting: Boolean,
        onBettingClickListener: (StandingBettingEntity) -> Unit
    ): StandingsUI {
        // For example, percentageWon 0.625f gives "62.50%" and percentage 0.5f gives "50.00" with
        // no sign. A null value gives "0.00". String.format uses the default locale, so the
        // decimal separator can be a comma.
        return StandingsUI(
            rank = standing.rank?.toString(),
            teamId = standing.teamId,
            teamName = standing.teamName,
            teamLogo = standing.teamLogo,
            showBetting = showBetting,
            betting = standing.betting,
            onBettingClickListener = onBettingClickListener,
            played = standing.played?.toString() ?: "0",
            percentageWon = String.format("%.2f", (standing.percentageWon ?: 0.0f) * 100) + "%",
            matchesWon = standing.matchesWon?.toString() ?: "0",
            matchesLost = standing.matchesLost?.toString() ?: "0",
            pointsFor = standing.pointsFor?.toString() ?: "0",
            pointsAgainst = standing.pointsAgainst?.toString() ?: "0",
            percentage = String.format("%.2f", (standing.percentage ?: 0.0f) * 100),
            last3 = standing.last3,
            streak = standing.streak,
            homeWins = standing.homeWins?.toString() ?: "0",
            homeLosses = standing.homeLosses?.toString() ?: "0",
            awayWins = standing.awayWins?.toString() ?: "0",
            awayLosses = standing.awayLosses?.toString() ?: "0",
            isFavorite = standing.isFavorite,
            accentColor = standing.accentColor
        )
    }

    /**
     * The analytics screen name is read from resources on each access.
     */
    val screenView: String get() {
        return app.getString(R.string.analytics_screen_view)
    }
}
