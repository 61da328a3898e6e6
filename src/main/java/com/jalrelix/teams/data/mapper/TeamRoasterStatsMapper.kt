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

    fun mapStatistics(from: List<TeamRoasterStatsData>) = with(from.firstOrNull()) {
        TeamRoasterStatsEntity(
            averageSPoints = this?.sPointsAverage ?: 0.0,
            averageSAssists = this?.sAssistsAverage ?: 0.0,
            averageSTotalRebounds = this?.sReboundsTotalAverage ?: 0.0,
            fieldGoalsPercentage = this?.sFieldGoalsPercentage ?: 0.0,
        )
    }

    fun mapFullStatistics(from: List<TeamRoasterStatsData>): TeamRoasterFullStatsEntity? {
        if (from.isEmpty()) return null

        return TeamRoasterFullStatsEntity(
            statistics = from.map { stats ->
                TeamRoasterSeasonStatsEntity(
                    seasonYear = stats.year,
                    teamName = getTeamName(stats.teamId) ?: stats.teamName,
                    totalStats = TeamRoasterSeasonTotalEntity(
                        gamesPlayed = stats.sGames,
                        minutesPlayed = mapMinutes(stats.sMinutes),
                        points = stats.sPoints,
                        totalReboundsCount = stats.sReboundsTotal,
                        assists = stats.sAssists,
                        steals = stats.sSteals,
                        blocks = stats.sBlocks,
                        fieldGoalsMade = stats.sFieldGoalsMade,
                        fieldGoalsAttempted = stats.sFieldGoalsAttempted,
                        twoPointersMade = stats.sTwoPointersMade,
                        twoPointersAttempted = stats.sTwoPointersAttempted,
                        threePointersMade = stats.sThreePointersMade,
                        threePointersAttempted = stats.sThreePointersAttempted,
                        freeThrowsMade = stats.sFreeThrowsMade,
                        freeThrowsAttempted = stats.sFreeThrowsAttempted,
                        offensiveReboundsCount = stats.sReboundsDefensive,
                        defensiveReboundsCount = stats.sReboundsOffensive,
                        turnovers = stats.sTurnovers,
                        plusMinusPoints = stats.sPlusMinusPoints,
                    ),
                    averageStats = TeamRoasterSeasonAverageEntity(
                        gamesPlayed = stats.sGames,
                        minutesPlayed = mapMinutes(stats.sMinutesAverage),
                        points = stats.sPointsAverage,
                        totalReboundsCount = stats.sReboundsTotalAverage,
                        assists = stats.sAssistsAverage,
                        steals = stats.sStealsAverage,
                        blocks = stats.sBlocksAverage,
                        fieldGoalsPercentage = stats.sFieldGoalsPercentage,
                        twoPointersPercentage = stats.sTwoPointersPercentage,
                        threePointersPercentage = stats.sThreePointersPercentage,
                        freeThrowsPercentage = stats.sFreeThrowsPercentage,
                        offensiveReboundsCount = stats.sReboundsOffensiveAverage,
                        defensiveReboundsCount = stats.sReboundsDefensiveAverage,
                        turnovers = stats.sTurnoversAverage,
                        plusMinusPoints = stats.sPlusMinusPointsAverage,
                    ),
                )
            }.sortedByDescending { it.seasonYear },
        )
    }

    // Formats fractional minutes as HH:MM:SS
    @SuppressLint("DefaultLocale")
    private fun mapMinutes(sMinutes: Double?): String {
        val totalSeconds = ((sMinutes ?: 0.0) * 60).toInt()
        val seconds = totalSeconds % 60
        val totalMinutes = totalSeconds / 60
        if (totalMinutes >= 60) {
            val hours = totalMinutes / 60
            val minutes = totalMinutes % 60
            return String.format("%02d:%02d:%02d", hours, minutes, seconds)
        }
        return String.format("00:%02d:%02d", totalMinutes, seconds)
    }

    private fun getTeamName(teamId: String?): String? =
        configRepository.getRemoteConfig().teams.find { it.id == teamId }?.name
}
