/*
 * Builds the view-model state for a box-score screen from a loading scene of both teams' player
 * stats plus the match being shown. The no-argument mapState gives the starting loading state, and
 * the other mapState pairs the incoming scene with the cells built from it. For each team of the
 * match, a lambda handed to BaseSceneMapper.mapSceneToCells picks that team's side of the stats by
 * id and turns it into section titles, player rows and a legend cell. All title and player cells
 * share one item decoration, and a resource flag read at construction decides whether the super
 * coach column is produced.
 */
package com.jalrelix.matchcenter.boxscore.ui

import android.app.Application
import android.view.View
import androidx.core.graphics.ColorUtils
import com.galvimex.kotlin.extensions.dpToPx
import com.galvimex.kotlin.extensions.getColorInt
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.cell.ClickItem
import com.jalrelix.match.core.entity.MatchEntity
import com.jalrelix.matchcenter.base.ui.cell.MatchCenterNoDataCell
import com.jalrelix.matchcenter.boxscore.core.entity.PlayerMatchStatsEntity
import com.jalrelix.matchcenter.boxscore.core.entity.TeamPlayersMatchStatsEntity
import com.jalrelix.matchcenter.boxscore.core.entity.TeamsPlayersMatchStatsEntity
import com.jalrelix.matchcenter.boxscore.ui.cell.MatchCenterBoxScoreCell
import com.jalrelix.matchcenter.boxscore.ui.cell.MatchCenterBoxScoreLegendCell
import com.jalrelix.matchcenter.boxscore.ui.cell.PlayerMatchStatsCell
import com.jalrelix.matchcenter.boxscore.ui.cell.TitleMatchStatsCell
import com.jalrelix.matchcenter.boxscore.ui.decoration.PlayerAndTitleItemDecoration
import com.jalrelix.matchcenter.boxscore.ui.entity.MatchCenterBoxScoreUI
import com.jalrelix.matchcenter.boxscore.ui.entity.PlayerMatchStatFieldUI
import com.jalrelix.matchcenter.boxscore.ui.entity.PlayerMatchStatsUI
import com.jalrelix.nbl.core.entity.CommonErrorEntity
import com.jalrelix.nbl.core.entity.Scene
import com.jalrelix.nbl.ui.mapper.BaseSceneMapper

internal class MatchCenterBoxScoreUIMapper(
    private val app: Application,
    private val baseSceneMapper: BaseSceneMapper
) {
    /**
     * Read from resources on every access rather than stored.
     */
    val screenView: String get() = app.getString(R.string.analytics_screen_view)

    fun mapState(): MatchCenterBoxScoreViewModel.State {
        // Starting state: a loading scene with no cells at all.
        return MatchCenterBoxScoreViewModel.State(Scene.Loading(), emptyList())
    }

    fun mapState(
        newScene: Scene<TeamsPlayersMatchStatsEntity>,
        match: MatchEntity?,
        onClickListener: (ClickItem<PlayerMatchStatsUI>) -> Unit,
        onRetryClicked: (ClickItem<CommonErrorEntity>) -> Unit,
        onLegendClickListener: View.OnClickListener
    ): MatchCenterBoxScoreViewModel.State {
        // The raw scene is kept next to the cells derived from it, so the state carries both the
        // load status and what to draw.
        return MatchCenterBoxScoreViewModel.State(
            newScene,
            mapDataToCells(
                newScene,
                match,
                onClickListener,
                onRetryClicked,
                onLegendClickListener
            )
        )
    }

    private fun mapDataToCells(
        newScene: Scene<TeamsPlayersMatchStatsEntity>,
        match: MatchEntity?,
        onClickListener: (ClickItem<PlayerMatchStatsUI>) -> Unit,
        onRetryClicked: (ClickItem<CommonErrorEntity>) -> Unit,
        onLegendClickListener: View.OnClickListener
    ): List<Cell<*>> {
        // When the match is null, the result is a single full loader cell whatever the scene
        // holds.
        return when {
            match != null -> {
                // Built once per call and appended to both teams' cell lists, so the two lists
                // share this one instance.
                val legendCell = MatchCenterBoxScoreLegendCell(onLegendClickListener, null)
                // A missing home or away team is dropped by listOfNotNull; with both missing the
                // result is an empty list.
                listOfNotNull(match.homeTeam, match.awayTeam).map { team ->
                    MatchCenterBoxScoreCell(
                        MatchCenterBoxScoreUI(
                            team,
                            baseSceneMapper.mapSceneToCells(newScene, onRetryClicked) {
                                // Team ids are matched case-insensitively
                                mapTeamStats(
                                    when {
                                        team.id.equals(it.data?.first?.team?.id, true) -> it.data?.first
                                        // The second side is tried only if the first did not
                                        // match, so if both sides carry the same id the first
                                        // wins; a team matching neither gets null, which
                                        // mapTeamStats turns into a no-data cell.
                                        team.id.equals(it.data?.second?.team?.id, true) -> it.data?.second
                                        else -> null
                                    },
                                    onClickListener,
                                    onRetryClicked
                                ) + legendCell
                            }
                        )
                    )
                }
            }
            else -> listOf(baseSceneMapper.fullLoaderCell)
        }
    }

    /**
     * Read once while the mapper is constructed; when true, mapPlayerFields leaves the SUPER_COACH
     * field out of every player row.
     */
    private val isNblOne = app.resources.getBoolean(R.bool.is_conferences_enabled)

    /**
     * One shared decoration for all title and player cells: warmGreyTwo with alpha (255 *
     * 0.1f).toInt() = 25, and a bottom line of 1dp converted to pixels.
     */
    private val playerAndTitleItemDecoration =
        PlayerAndTitleItemDecoration(
            ColorUtils.setAlphaComponent(app.getColorInt(R.color.warmGreyTwo), (255 * 0.1f).toInt()),
            bottomLineHeight = app.dpToPx(1f).toInt()
        )

    private fun mapTeamStats(
        teamPlayersMatchStats: TeamPlayersMatchStatsEntity?,
        onClickListener: (ClickItem<PlayerMatchStatsUI>) -> Unit,
        onRetryClicked: (ClickItem<CommonErrorEntity>) -> Unit
    ): List<Cell<*>> {
        // Rebuilt on each call, carrying the empty-data message shown by the no-data cell.
        val commonErrorEntity =
            CommonErrorEntity(app.getString(R.string.match_center_empty_message))
        return when (teamPlayersMatchStats) {
            // No stats for this team gives a single no-data cell that also carries the retry
            // callback.
            null -> listOf(MatchCenterNoDataCell(commonErrorEntity, onRetryClicked))
            else -> mutableListOf<Cell<*>>().apply {
                val starters =
                    mapPlayersStats(
                        teamPlayersMatchStats.starters,
                        onClickListener
                    )
                // A section title is added only when its section has players; the boolean passed
                // is true for starters and false for bench.
                if (starters.isNotEmpty()) {
                    add(TitleMatchStatsCell(true, playerAndTitleItemDecoration))
                    addAll(starters)
                }
                val bench =
                    mapPlayersStats(
                        teamPlayersMatchStats.bench,
                        onClickListener
                    )
                if (bench.isNotEmpty()) {
                    add(TitleMatchStatsCell(false, playerAndTitleItemDecoration))
                    addAll(bench)
                }
                // Reached only when both starters and bench mapped to nothing, so the returned
                // list is never empty.
                if (isEmpty()) {
                    add(MatchCenterNoDataCell(commonErrorEntity, onRetryClicked))
                }
            }
        }
    }

    private fun mapPlayersStats(
        playersMatchStats: List<PlayerMatchStatsEntity>,
        onClickListener: (ClickItem<PlayerMatchStatsUI>) -> Unit
    ): List<Cell<*>> {
        // Keeps the order of the incoming players, one cell per player.
        return playersMatchStats.map {
            mapPlayerStats(
                it,
                onClickListener
            )
        }
    }

    private fun mapPlayerStats(
        playerMatchStats: PlayerMatchStatsEntity,
        onClickListener: (ClickItem<PlayerMatchStatsUI>) -> Unit
    ): Cell<*> {
        return PlayerMatchStatsCell(
            PlayerMatchStatsUI(
                playerMatchStats.personId,
                with(playerMatchStats) {
                    // Abbreviates the display name. With no first name, familyName "John Smith"
                    // gives space index 4, initial "J" and last part "Smith", so "J. Smith".
                    // Without a space lastIndexOf returns -1, +1 makes 0, and "Smith" becomes "S.
                    // Smith".
                    if (firstName.isNullOrEmpty()) {
                        val secondNameIndex = familyName?.lastIndexOf(" ")
                        val nameChar = familyName?.substring(0, 1)
                        val lastName = familyName?.substring((secondNameIndex ?: 0) + 1)
                        "$nameChar. $lastName"
                    } else {
                        // With a first name, "Anna" and "Lee" give "A. Lee".
                        val nameChar = firstName?.substring(0, 1)
                        "$nameChar. $familyName"
                    }
                },
                mapPlayerFields(playerMatchStats)
            ),
            playerAndTitleItemDecoration,
            onClickListener
        )
    }

    /**
     * Produces one field per Type constant in enum order. mapNotNull drops an entry only through
     * the early return in the SUPER_COACH branch, because the constructed object is never null; a
     * field's value itself may still be null.
     */
    private fun mapPlayerFields(playerMatchStats: PlayerMatchStatsEntity): List<PlayerMatchStatFieldUI> {
        return PlayerMatchStatFieldUI.Type.values().mapNotNull { type ->
            PlayerMatchStatFieldUI(
                type,
                when (type) {
                    // Repeats the abbreviation used in mapPlayerStats, so a change to the name
                    // format has to be made in both places.
                    PlayerMatchStatFieldUI.Type.NAME -> {
                        when {
                            playerMatchStats.firstName.isNullOrEmpty() -> {
                                val secondNameIndex = playerMatchStats.familyName?.lastIndexOf(" ")
                                val nameChar = playerMatchStats.familyName?.substring(0, 1)
                                val lastName =
                                    playerMatchStats.familyName?.substring((secondNameIndex ?: 0) + 1)
                                "$nameChar. $lastName"
                            }
                            else -> {
                                val nameChar = playerMatchStats.firstName?.substring(0, 1)
                                "$nameChar. ${playerMatchStats.familyName}"
                            }
                        }
                    }
                    PlayerMatchStatFieldUI.Type.PLAYING_POSITION -> playerMatchStats.playingPosition
                    PlayerMatchStatFieldUI.Type.JERSEY -> playerMatchStats.jersey
                    PlayerMatchStatFieldUI.Type.SUPER_COACH -> {
                        // The super coach field is left out entirely when conferences are enabled
                        if (!isNblOne) playerMatchStats.superCoach.toString() else return@mapNotNull null
                    }
                    // Total seconds become m:ss. For example 754 gives 12 minutes and 754 - 720 =
                    // 34, so "12:34", and 65 gives "1:05". Null seconds leave the value null.
                    // String.format here uses the default locale.
                    PlayerMatchStatFieldUI.Type.MINUTES -> playerMatchStats.seconds?.let {
                        val minutes = it / 60
                        val seconds = String.format("%02d", it - minutes * 60)
                        "$minutes:$seconds"
                    }
                    PlayerMatchStatFieldUI.Type.POINTS -> playerMatchStats.points
                    PlayerMatchStatFieldUI.Type.REBOUNDS_TOTAL -> playerMatchStats.reboundsTotal
                    PlayerMatchStatFieldUI.Type.ASSISTS -> playerMatchStats.assists
                    PlayerMatchStatFieldUI.Type.STEALS -> playerMatchStats.steals
                    PlayerMatchStatFieldUI.Type.BLOCKS -> playerMatchStats.blocks
                    PlayerMatchStatFieldUI.Type.FIELD_GOALS_MADE -> playerMatchStats.fieldGoalsMade
                    PlayerMatchStatFieldUI.Type.FIELD_GOALS_ATTEMPTED -> playerMatchStats.fieldGoalsAttempted
                    // All four percentage fields go through mapPercentage, so they share the same
                    // rounding rule.
                    PlayerMatchStatFieldUI.Type.FIELD_GOALS_PERCENTAGE -> mapPercentage(playerMatchStats.fieldGoalsPercentage)
                    PlayerMatchStatFieldUI.Type.TWO_POINTERS_MADE -> playerMatchStats.twoPointersMade
                    PlayerMatchStatFieldUI.Type.TWO_POINTERS_ATTEMPTED -> playerMatchStats.twoPointersAttempted
                    PlayerMatchStatFieldUI.Type.TWO_POINTERS_PERCENTAGE -> mapPercentage(playerMatchStats.twoPointersPercentage)
                    PlayerMatchStatFieldUI.Type.THREE_POINTERS_MADE -> playerMatchStats.threePointersMade
                    PlayerMatchStatFieldUI.Type.THREE_POINTERS_ATTEMPTED -> playerMatchStats.threePointersAttempted
                    PlayerMatchStatFieldUI.Type.THREE_POINTERS_PERCENTAGE -> mapPercentage(playerMatchStats.threePointersPercentage)
                    PlayerMatchStatFieldUI.Type.FREE_THROWS_MADE -> playerMatchStats.freeThrowsMade
                    PlayerMatchStatFieldUI.Type.FREE_THROWS_ATTEMPTED -> playerMatchStats.freeThrowsAttempted
                    PlayerMatchStatFieldUI.Type.FREE_THROWS_PERCENTAGE -> mapPercentage(playerMatchStats.freeThrowsPercentage)
                    PlayerMatchStatFieldUI.Type.REBOUNDS_OFFENSIVE -> playerMatchStats.reboundsOffensive
                    PlayerMatchStatFieldUI.Type.REBOUNDS_DEFENSIVE -> playerMatchStats.reboundsDefensive
                    PlayerMatchStatFieldUI.Type.TURNOVERS -> playerMatchStats.turnovers
                    PlayerMatchStatFieldUI.Type.FOULS_PERSONAL -> playerMatchStats.foulsPersonal
                    // The when has no else branch and covers each Type constant, so a new constant
                    // added to the enum needs its own branch here.
                    PlayerMatchStatFieldUI.Type.PLUS_MINUS_POINTS -> playerMatchStats.plusMinusPoints
                }
            )
        }
    }

    /**
     * Null input gives null. Otherwise the integer part is shown when the fraction is under 0.1:
     * 45.05 gives "45%" and 45.3 gives "45.3%". Fractions of 0.1 or more are formatted to one
     * decimal, so 45.96 gives "46.0%". The decimal separator follows the default locale.
     */
    private fun mapPercentage(percentage: Float?): String? {
        return if (percentage != null) {
            percentage.toInt().let {
                if (percentage - it < 0.1f) "$it%" else "%.1f%%".format(percentage)
            }
        } else {
            null
        }
    }
}
