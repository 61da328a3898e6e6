/*
 * Turns raw per-season player statistics into display entities. map takes the headline per-game
 * numbers from the first current-season row and passes both lists to mapFullStats. mapFullStats
 * builds one season entry for each non-null statistics block, with totals as whole-number strings
 * and averages as doubles. Played time arrives as an ISO-8601 duration that mapMinutes sums into
 * seconds and secToTime prints as a clock.
 */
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

    /**
     * Only the first element of current is read, both here and in mapFullStats, so any further
     * current rows have no effect on the result.
     */
    fun map(
        current: List<NblOneTeamPlayerStatsData>,
        past: List<NblOneTeamPlayerStatsData>,
    ): NblOneTeamPlayerStatsEntity {
        val firsTeamStats = current.firstOrNull()?.statistics
        // A missing row, missing statistics or a null field each give 0.0, so an empty current
        // list yields four zeros instead of failing.
        val basketPerGame: Double = firsTeamStats?.pointsPerGame?.toDouble() ?: 0.0
        val assistsPerGame: Double = firsTeamStats?.assistsPerGame?.toDouble() ?: 0.0
        val reboundsPerGame: Double = firsTeamStats?.reboundsPerGame?.toDouble() ?: 0.0
        val fieldPercentage: Double = firsTeamStats?.fieldGoalsPercentage?.toDouble() ?: 0.0
        return NblOneTeamPlayerStatsEntity(
            currentStats = TeamRoasterStatsEntity(
                points = basketPerGame,
                assist = assistsPerGame,
                rebounds = reboundsPerGame,
                fieldGoalPercentage = fieldPercentage,
            ),
            allStats = mapFullStats(current, past)
        )
    }

    /**
     * Order example: current [A] with past [B, C] gives A, B, C, while past [B, A] gives B, A. The
     * contains check compares blocks by equals.
     */
    private fun mapFullStats(
        stats: List<NblOneTeamPlayerStatsData>,
        fullStats: List<NblOneTeamPlayerStatsData>
    ): TeamRoasterFullStatsEntity {
        val firsTeamStats = stats.map { it.statistics }.firstOrNull()
        val secondTeamStats = fullStats.map { it.statistics}
        // The current season goes first unless it is already part of the past seasons
        val allSeasonStats: MutableList<StatisticsData?> = mutableListOf()
        // If current is empty, firsTeamStats is null and may be added here, but the null check in
        // the loop drops it.
        if (!secondTeamStats.contains(firsTeamStats)) allSeasonStats.add(firsTeamStats)
        allSeasonStats.addAll(secondTeamStats)
        val allSeasonStatsEntity: MutableList<TeamRoasterSeasonStatsEntity> = mutableListOf()
        allSeasonStats.forEach { seasonStats ->
            seasonStats ?: return@forEach
            // The label depends on equality with the first current block. A matching entry from
            // the past list is labelled the current season at its own position, and every other
            // entry is labelled career.
            allSeasonStatsEntity.add(
                TeamRoasterSeasonStatsEntity(
                    year = if (seasonStats == firsTeamStats) "Current season" else "Career",
                    teamName = null,
                    total = TeamRoasterSeasonTotalEntity(
                        games = seasonStats.games.toString(),
                        minutes = mapMinutes(seasonStats.minutes.toString()),
                        points = formatStringValue(seasonStats.points),
                        rebounds = formatStringValue(seasonStats.rebounds),
                        assists = formatStringValue(seasonStats.assists),
                        steals = formatStringValue(seasonStats.steals),
                        blocks = formatStringValue(seasonStats.blocks),
                        fieldsGoals = formatStringValue(seasonStats.fieldGoalsMade),
                        fieldsGoalsAttempt = formatStringValue(seasonStats.fieldGoalsAttempted),
                        twoPointers = formatStringValue(seasonStats.pointsTwoMade),
                        twoPointersAttempt = formatStringValue(seasonStats.pointsTwoAttempted),
                        threePointers = formatStringValue(seasonStats.pointsThreeMade),
                        threePointersAttempt = formatStringValue(seasonStats.pointsThreeAttempted),
                        freeThrows = formatStringValue(seasonStats.freeThrowsMade),
                        freeThrowsAttempt = formatStringValue(seasonStats.freeThrowsAttempted),
                        reboundsOffensive = formatStringValue(seasonStats.reboundsOffensive),
                        reboundsDefensive = formatStringValue(seasonStats.reboundsDefensive),
                        turnovers = formatStringValue(seasonStats.turnovers),
                        pointsDiff = seasonStats.plusMinus.toString(),
                    ),
                    average = TeamRoasterSeasonAverageEntity(
                        games = seasonStats.games.toString(),
                        minutes = mapMinutes(seasonStats.minutesPerGame.toString()),
                        points = seasonStats.pointsPerGame?.toDouble(),
                        rebounds = seasonStats.reboundsPerGame?.toDouble(),
                        assists = seasonStats.assistsPerGame?.toDouble(),
                        steals = seasonStats.stealsPerGame?.toDouble(),
                        blocks = seasonStats.blocksPerGame?.toDouble(),
                        fieldsGoals = seasonStats.fieldGoalsPercentage?.toDouble(),
                        twoPointers = seasonStats.pointsTwoPercentage?.toDouble(),
                        threePointers = seasonStats.pointsThreePercentage?.toDouble(),
                        freeThrows = seasonStats.freeThrowsPercentage?.toDouble(),
                        reboundsOffensive = seasonStats.reboundsOffensivePerGame?.toDouble(),
                        reboundsDefensive = seasonStats.reboundsDefensivePerGame?.toDouble(),
                        turnovers = seasonStats.turnoversPerGame?.toDouble(),
                        pointsDiff = seasonStats.plusMinus,
                    )
                )
            )
        }
        return TeamRoasterFullStatsEntity(seasonsStats = allSeasonStatsEntity)
    }

    /**
     * The output format widens as the count grows: 750 gives 00:12:30, 3900 gives 01:05:00, and
     * 90061 gives 1 days 01:01:01.
     */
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
        // The whole string must match. The leading sign group is never applied, and the fraction
        // after the seconds is dropped, so PT12M30.5S counts as 750 seconds.
        val regex =
            "([-+]?)P(?:([-+]?[0-9]+)D)?(T(?:([-+]?[0-9]+)H)?(?:([-+]?[0-9]+)M)?(?:([-+]?[0-9]+)(?:[.,]([0-9]{0,9}))?S)?)?"
        val pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE)
        // Matching ignores case, so pt12m30s also works. A null input cannot match and gives 0:0.
        val matcher = pattern.matcher(time ?: "")
        // A bare PT matches with only T captured in group 3, so it is rejected here and returns
        // 0:0.
        return if (matcher.matches() && "T" != matcher.group(3)) {
            val days = matcher.group(2)
            val hours = matcher.group(4)
            val minutes = matcher.group(5)
            val seconds = matcher.group(6)
            // A match with no day, hour, minute or second group, such as P alone, also returns
            // 0:0.
            if (days != null || hours != null || minutes != null || seconds != null) {
                // A component too long for a Long parses as null and counts as zero. PT1H5M sums
                // to 3600 + 300 = 3900 seconds.
                val offset = (days?.toLongOrNull() ?: 0L) * 86400 +
                        (hours?.toLongOrNull() ?: 0L) * 3600 +
                        (minutes?.toLongOrNull() ?: 0L) * 60 +
                        (seconds?.toLongOrNull() ?: 0L)
            secToTime(offset)
        } else "0:0"
        } else "0:0"
    }

    /**
     * Null becomes 0 and the value is truncated toward zero, so 12.7 gives 12 and -1.5 gives -1.
     */
    private fun formatStringValue(value: Float?) = (value ?: 0f).toInt().toString()
}
