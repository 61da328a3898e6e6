/*
 * Converts raw roster stats records into domain entities: a compact summary taken from the first
 * record's averages, and a per-season breakdown with totals and averages for every record. Each
 * season's team name is looked up in the remote config by team id, and the record's own name is
 * used when no match is found. Minute values are turned into clock-style strings by mapMinutes,
 * and the mapper keeps no state beyond the config repository.
 */
package com.jalrelix.teams.data.mapper

import android.annotation.SuppressLint
import com.jalrelix.config.core.repository.ConfigRepository
import com.jalrelix.teams.core.entity.TeamRoasterFullStatsEntity
import com.jalrelix.teams.core.entity.TeamRoasterSeasonAverageEntity
import com.jalrelix.teams.core.entity.TeamRoasterSeasonStatsEntity
import com.jalrelix.teams.core.entity.TeamRoasterSeasonTotalEntity
import com.jalrelix.teams.core.entity.TeamRoasterStatsEntity
import com.jalrelix.teams.data.entity.TeamRoasterStatsData

class TeamRoasterStatsMapper(
    val configRepository: ConfigRepository,
) {

    /**
     * Only the first record is read, with `this` possibly null; an empty list yields an entity
     * whose four values are all 0.0.
     */
    fun mapStatistics(from: List<TeamRoasterStatsData>) = with(from.firstOrNull()) {
        TeamRoasterStatsEntity(
            points = this?.sPointsAverage ?: 0.0,
            assist = this?.sAssistsAverage ?: 0.0,
            rebounds = this?.sReboundsTotalAverage ?: 0.0,
            fieldGoalPercentage = this?.sFieldGoalsPercentage ?: 0.0,
        )
    }

    fun mapFullStatistics(from: List<TeamRoasterStatsData>): TeamRoasterFullStatsEntity? {
        // An empty list gives null instead of an entity with no seasons, so callers can tell when
        // there is no data.
        if (from.isEmpty()) return null

        // Seasons are ordered newest year first, and the stable sort keeps records with equal
        // years in their input order; the average block reuses the raw games count.
        return TeamRoasterFullStatsEntity(
            seasonsStats = from.map { stats ->
                TeamRoasterSeasonStatsEntity(
                    year = stats.year,
                    teamName = getTeamName(stats.teamId) ?: stats.teamName,
                    total = TeamRoasterSeasonTotalEntity(
                        games = stats.sGames,
                        minutes = mapMinutes(stats.sMinutes),
                        points = stats.sPoints,
                        rebounds = stats.sReboundsTotal,
                        assists = stats.sAssists,
                        steals = stats.sSteals,
                        blocks = stats.sBlocks,
                        fieldsGoals = stats.sFieldGoalsMade,
                        fieldsGoalsAttempt = stats.sFieldGoalsAttempted,
                        twoPointers = stats.sTwoPointersMade,
                        twoPointersAttempt = stats.sTwoPointersAttempted,
                        threePointers = stats.sThreePointersMade,
                        threePointersAttempt = stats.sThreePointersAttempted,
                        freeThrows = stats.sFreeThrowsMade,
                        freeThrowsAttempt = stats.sFreeThrowsAttempted,
                        reboundsOffensive = stats.sReboundsOffensive,
                        reboundsDefensive = stats.sReboundsDefensive,
                        turnovers = stats.sTurnovers,
                        pointsDiff = stats.sPlusMinusPoints,
                    ),
                    average = TeamRoasterSeasonAverageEntity(
                        games = stats.sGames,
                        minutes = mapMinutes(stats.sMinutesAverage),
                        points = stats.sPointsAverage,
                        rebounds = stats.sReboundsTotalAverage,
                        assists = stats.sAssistsAverage,
                        steals = stats.sStealsAverage,
                        blocks = stats.sBlocksAverage,
                        fieldsGoals = stats.sFieldGoalsPercentage,
                        twoPointers = stats.sTwoPointersPercentage,
                        threePointers = stats.sThreePointersPercentage,
                        freeThrows = stats.sFreeThrowsPercentage,
                        reboundsOffensive = stats.sReboundsOffensiveAverage,
                        reboundsDefensive = stats.sReboundsDefensiveAverage,
                        turnovers = stats.sTurnoversAverage,
                        pointsDiff = stats.sPlusMinusPointsAverage,
                    ),
                )
            }.sortedByDescending { it.year },
        )
    }

    // Formats fractional minutes as HH:MM:SS
    @SuppressLint("DefaultLocale")
    private fun mapMinutes(sMinutes: Double?): String {
        // Fractional seconds are truncated, and a null input gives 00:00:00; for example, 75.5
        // minutes becomes 4530 seconds, then 75 minutes and 30 seconds, which prints as 01:15:30.
        val totalSeconds = ((sMinutes ?: 0.0) * 60).toInt()
        val seconds = totalSeconds % 60
        val totalMinutes = totalSeconds / 60
        if (totalMinutes >= 60) {
            val hours = totalMinutes / 60
            val minutes = totalMinutes % 60
            return String.format("%02d:%02d:%02d", hours, minutes, seconds)
        }
        // Under an hour, such as 12.25 minutes (735 seconds), the hour field stays 00 and the
        // output is 00:12:15.
        return String.format("00:%02d:%02d", totalMinutes, seconds)
    }

    /**
     * Reads the remote config once per record and returns null when no configured team's id
     * matches.
     */
    private fun getTeamName(teamId: String?): String? =
        configRepository.getRemoteConfig().teams.find { it.id == teamId }?.name
}
