package com.jalrelix.data.mapper

import com.jalrelix.core.entity.NblOneTeamPlayerStatsEntity
import com.jalrelix.nbl1.api.data.datasource.cdn.entity.NblOneTeamPlayerStatsData
import com.jalrelix.nbl1.api.data.datasource.cdn.entity.StatisticsData
import com.jalrelix.teams.core.entity.TeamRoasterFullStatsEntity
import com.jalrelix.teams.core.entity.TeamRoasterSeasonAverageEntity
import com.jalrelix.teams.core.entity.TeamRoasterSeasonStatsEntity
import com.jalrelix.teams.core.entity.TeamRoasterSeasonTotalEntity
import com.jalrelix.teams.core.entity.TeamRoasterStatsEntity
import java.util.regex.Pattern

class NblOneTeamPlayerStatsDataMapper {

    fun map(
        current: List<NblOneTeamPlayerStatsData>,
        past: List<NblOneTeamPlayerStatsData>,
    ): NblOneTeamPlayerStatsEntity {
        val firsTeamStats = current.firstOrNull()?.statistics
        val basketPerGame: Double = firsTeamStats?.pointsPerGame?.toDouble() ?: 0.0
        val assistsPerGame: Double = firsTeamStats?.assistsPerGame?.toDouble() ?: 0.0
        val reboundsPerGame: Double = firsTeamStats?.reboundsPerGame?.toDouble() ?: 0.0
        val fieldPercentage: Double = firsTeamStats?.fieldGoalsPercentage?.toDouble() ?: 0.0
        return NblOneTeamPlayerStatsEntity(
            currentStats = TeamRoasterStatsEntity(
                basketPerGame = basketPerGame,
                assistsPerGame = assistsPerGame,
                reboundsPerGame = reboundsPerGame,
                fieldPercentage = fieldPercentage,
            ),
            allStats = mapFullStats(current, past)
        )
    }

    private fun mapFullStats(
        stats: List<NblOneTeamPlayerStatsData>,
        fullStats: List<NblOneTeamPlayerStatsData>
    ): TeamRoasterFullStatsEntity {
        val firsTeamStats = stats.map { it.statistics }.firstOrNull()
        val secondTeamStats = fullStats.map { it.statistics}
        // The current season goes first unless it is already part of the past seasons
        val allSeasonStats: MutableList<StatisticsData?> = mutableListOf()
        if (!secondTeamStats.contains(firsTeamStats)) allSeasonStats.add(firsTeamStats)
        allSeasonStats.addAll(secondTeamStats)
        val allSeasonStatsEntity: MutableList<TeamRoasterSeasonStatsEntity> = mutableListOf()
        allSeasonStats.forEach { seasonStats ->
            seasonStats ?: return@forEach
            allSeasonStatsEntity.add(
                TeamRoasterSeasonStatsEntity(
                    year = if (seasonStats == firsTeamStats) "Current season" else "Career",
                    sealLogo = null,
                    seasonTotal = TeamRoasterSeasonTotalEntity(
                        gamesPlayed = seasonStats.games.toString(),
                        minutes = mapMinutes(seasonStats.minutes.toString()),
                        pts = formatStringValue(seasonStats.points),
                        reb = formatStringValue(seasonStats.rebounds),
                        ast = formatStringValue(seasonStats.assists),
                        stl = formatStringValue(seasonStats.steals),
                        blk = formatStringValue(seasonStats.blocks),
                        fgm = formatStringValue(seasonStats.fieldGoalsMade),
                        fga = formatStringValue(seasonStats.fieldGoalsAttempted),
                        twoPtm = formatStringValue(seasonStats.pointsTwoMade),
                        twoPta = formatStringValue(seasonStats.pointsTwoAttempted),
                        threePtm = formatStringValue(seasonStats.pointsThreeMade),
                        threePta = formatStringValue(seasonStats.pointsThreeAttempted),
                        ftm = formatStringValue(seasonStats.freeThrowsMade),
                        fta = formatStringValue(seasonStats.freeThrowsAttempted),
                        or = formatStringValue(seasonStats.reboundsOffensive),
                        dr = formatStringValue(seasonStats.reboundsDefensive),
                        pf = formatStringValue(seasonStats.turnovers),
                        plusMinus = seasonStats.plusMinus.toString(),
                    ),
                    seasonAverage = TeamRoasterSeasonAverageEntity(
                        gamesPlayed = seasonStats.games.toString(),
                        minutes = mapMinutes(seasonStats.minutesPerGame.toString()),
                        pts = seasonStats.pointsPerGame?.toDouble(),
                        reb = seasonStats.reboundsPerGame?.toDouble(),
                        ast = seasonStats.assistsPerGame?.toDouble(),
                        stl = seasonStats.stealsPerGame?.toDouble(),
                        blk = seasonStats.blocksPerGame?.toDouble(),
                        fgm = seasonStats.fieldGoalsPercentage?.toDouble(),
                        twoPtPercentage = seasonStats.pointsTwoPercentage?.toDouble(),
                        threePtPercentage = seasonStats.pointsThreePercentage?.toDouble(),
                        ftPercentage = seasonStats.freeThrowsPercentage?.toDouble(),
                        orPercentage = seasonStats.reboundsOffensivePerGame?.toDouble(),
                        drPercentage = seasonStats.reboundsDefensivePerGame?.toDouble(),
                        pf = seasonStats.turnoversPerGame?.toDouble(),
                        plusMinus = seasonStats.plusMinus,
                    )
                )
            )
        }
        return TeamRoasterFullStatsEntity(stats = allSeasonStatsEntity)
    }

    private fun secToTime(sec: Long): String {
        val seconds = sec % 60
        val minutes = sec / 60
        if (minutes >= 60) {
            val hours = minutes / 60
            val minute = minutes % 60
            if (hours >= 24) {
                val day = hours / 24
                return String.format("%d days %02d:%02d:%02d", day, hours % 24, minute, seconds)
            }
            return String.format("%02d:%02d:%02d", hours, minute, seconds)
        }
        return String.format("00:%02d:%02d", minutes, seconds)
    }

    // Parses an ISO-8601 duration (e.g. "PT12M30S") into a clock-style string
    private fun mapMinutes(time: String?): String {
        val regex =
            "([-+]?)P(?:([-+]?[0-9]+)D)?(T(?:([-+]?[0-9]+)H)?(?:([-+]?[0-9]+)M)?(?:([-+]?[0-9]+)(?:[.,]([0-9]{0,9}))?S)?)?"
        val pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE)
        val matcher = pattern.matcher(time ?: "")
        return if (matcher.matches() && "T" != matcher.group(3)) {
            val days = matcher.group(2)
            val hours = matcher.group(4)
            val minutes = matcher.group(5)
            val seconds = matcher.group(6)
            if (days != null || hours != null || minutes != null || seconds != null) {
                val offset = (days?.toLongOrNull() ?: 0L) * 86400 +
                        (hours?.toLongOrNull() ?: 0L) * 3600 +
                        (minutes?.toLongOrNull() ?: 0L) * 60 +
                        (seconds?.toLongOrNull() ?: 0L)
            secToTime(offset)
        } else "0:0"
        } else "0:0"
    }

    private fun formatStringValue(value: Float?) = (value ?: 0f).toInt().toString()
}
