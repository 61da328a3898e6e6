/*
 * Turns filter data (seasons, teams and statistic types) into clickable list cells, and marks one
 * entry as selected by comparing it with a key the caller passes in. Each method first builds UI
 * models and then wraps each one in a cell that carries the given click callback. The team list
 * always starts with an extra "all teams" entry. updateTeamsCells recomputes which cell is
 * selected on cells that already exist, without looking at the source entities again.
 */
package com.jalrelix.statistic.fullstats.ui.mapper

import android.app.Application

import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.cell.ClickItem
import com.jalrelix.config.core.entity.TeamEntity
import com.jalrelix.statistic.fullstats.core.entity.FilterSeasonEntity
import com.jalrelix.statistic.fullstats.core.entity.StatisticType
import com.jalrelix.statistic.fullstats.ui.R
import com.jalrelix.statistic.fullstats.ui.cell.StatisticFilterSeasonCell
import com.jalrelix.statistic.fullstats.ui.cell.StatisticFilterTeamCell
import com.jalrelix.statistic.fullstats.ui.cell.StatsFilterCell
import com.jalrelix.statistic.fullstats.ui.entity.SeasonUI
import com.jalrelix.statistic.fullstats.ui.entity.StatisticTypeUi
import com.jalrelix.statistic.fullstats.ui.entity.TeamUI

internal class FilterUIMapper(private val app: Application) {

    /**
     * Returns null when seasons is null. Selection compares each season's competition, not its
     * seasonName, with selectedSeason, so entries that share a competition would all be marked as
     * selected.
     */
    fun mapSeasons(
        seasons: List<FilterSeasonEntity>?,
        onSeasonClickListener: (ClickItem<SeasonUI>) -> Unit,
        selectedSeason: String
    ) = seasons?.map {
        SeasonUI(it.competition, it.seasonName, it.competition == selectedSeason)
    }?.map {
        StatisticFilterSeasonCell(it, onSeasonClickListener)
    }

    fun mapTeams(
        teams: List<TeamEntity>?,
        onTeamClickListener: (ClickItem<TeamUI>) -> Unit,
        selectedTeam: String?
    ): List<StatisticFilterTeamCell> {
        val resultTeams = mutableListOf<TeamUI>()
        // This extra entry has a null id and a null logo. It is selected only when selectedTeam is
        // null, so a null selection means "all teams".
        val allTeams = TeamUI(app.getString(R.string.stats_filter_all_teams), null, null, selectedTeam == null)
        resultTeams.add(allTeams)
        // When teams is null, the result holds only the all-teams entry.
        teams?.forEach { team ->
            resultTeams.add(TeamUI(team.name, team.id, team.logo, selectedTeam == team.id))
        }

        return resultTeams
            .map { StatisticFilterTeamCell(it, onTeamClickListener) }
    }

    fun map(
        it: List<StatisticType>,
        onStatClickListener: (ClickItem<StatisticTypeUi>) -> Unit,
        selectedStat: String
    ): List<Cell<*>> {
        // The when has no else branch and is used as a value, so it must cover every
        // StatisticType. Adding a new enum constant stops compilation here until a label is mapped
        // for it.
        return it.map {
            val statName = when (it) {
                StatisticType.POINTS -> app.getString(R.string.stats_players_points)
                StatisticType.REBOUNDS -> app.getString(R.string.stats_players_rebounds)
                StatisticType.ASSISTS -> app.getString(R.string.stats_players_assists)
                StatisticType.BLOCKS -> app.getString(R.string.stats_players_blocks)
                StatisticType.STEALS -> app.getString(R.string.stats_players_steals)
                StatisticType.POINTERS -> app.getString(R.string.stats_players_pointers)
                StatisticType.MINUTES -> app.getString(R.string.stats_players_minutes)
                StatisticType.EFFICIENCY -> app.getString(R.string.stats_players_efficiency)
                StatisticType.FIELD_GOALS_MADE -> app.getString(R.string.stats_players_field_goals)
                StatisticType.FREE_THROW_MADE -> app.getString(R.string.stats_players_free_throw)
                StatisticType.OREB -> app.getString(R.string.stats_players_offencive_rebounds)
                StatisticType.DREB -> app.getString(R.string.stats_players_defensive_rebounds)
                StatisticType.TWO_POINTERS_MADE -> app.getString(R.string.stats_players_two_points)
            }
            // Selection matches the enum constant's name, not its apiName, so selectedStat must
            // hold a value such as "POINTS".
            StatisticTypeUi(it.name, statName, it.apiName, it.name == selectedStat)
        }
            .map { StatsFilterCell(it, onStatClickListener) }
    }

    /**
     * Keeps each cell's TeamUI and recomputes only isSelected. When selected is null, the
     * all-teams entry, whose id is null, matches it and becomes the selected one.
     */
    fun updateTeamsCells(
        value: List<StatisticFilterTeamCell>?,
        selected: String?,
        onTeamClickListener: (ClickItem<TeamUI>) -> Unit
    ) =
        value?.map { it.data.copy(isSelected = it.data.id == selected) }
            ?.map { StatisticFilterTeamCell(it, onTeamClickListener) }
}
