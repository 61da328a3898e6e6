/*
 * Builds a home-versus-away team statistics comparison for one match from a list of per-team stat
 * records. The home and away records are picked out of the list by team id, and one comparison
 * entry is produced per value of TeamsStatsComparisonEntity.Type. Each entry has a left (home) and
 * a right (away) side. Count stats are compared by parsing their strings to floats. Percentage
 * stats either parse a supplied percentage or compute made divided by attempted times 100. A side
 * is flagged highest only when its number is strictly greater than the other side's, with missing
 * or unparsable numbers counted as zero.
 */
package com.jalrelix.matchcenter.summary.nbl1.data.mapper

import com.jalrelix.match.core.entity.MatchEntity
import com.jalrelix.match.core.entity.TeamEntity
import com.jalrelix.matchcenter.summary.nbl.core.entity.StatComparisonEntity
import com.jalrelix.matchcenter.summary.nbl.core.entity.StatsComparisonEntity
import com.jalrelix.matchcenter.summary.nbl.core.entity.TeamsStatsComparisonEntity
import com.jalrelix.matchcenter.summary.nbl1.data.entity.Nbl1MatchStatsData

/**
 * Holds no state, so every call depends only on its arguments.
 */
class Nbl1MatchStatsDataMapper {

    /**
     * If a team has no record, its side still appears with null values and never counts as
     * highest. If several records match a team, only the first is used.
     */
    fun mapStats(match: MatchEntity, stats: List<Nbl1MatchStatsData>): TeamsStatsComparisonEntity {
        val teamStats = stats.firstOrNull { it.isTeam(match.homeTeam) }
        val otherTeamStats = stats.firstOrNull { it.isTeam(match.awayTeam) }

        return TeamsStatsComparisonEntity(
            leftTeam = match.homeTeam,
            rightTeam = match.awayTeam,
            stats = mapTeamStatsComparison(teamStats, otherTeamStats)
        )
    }

    /**
     * A null team or a null team id returns false straight from the elvis, so such a team never
     * matches any record. The id comparison ignores case.
     */
    private fun Nbl1MatchStatsData.isTeam(team: TeamEntity?): Boolean {
        return (team?.id ?: return false).equals(teamId, ignoreCase = true)
    }

    private fun mapTeamStatsComparison(
        teamStats: Nbl1MatchStatsData?,
        otherTeamStats: Nbl1MatchStatsData?
    ): List<StatsComparisonEntity<TeamsStatsComparisonEntity.Type>> {
        // Output order follows the enum's declaration order. Because the when is used as an
        // expression, it must be exhaustive, so adding a Type constant will not compile until a
        // branch is added here.
        return TeamsStatsComparisonEntity.Type.values().map { type ->
            when (type) {
                // Field goals reads no percentage field from the data; the percentage is derived
                // from made and attempted via mapPercentage.
                TeamsStatsComparisonEntity.Type.FIELD_GOALS -> mapPercentageStatFromValues(
                    type = type,
                    statFirstValue = teamStats?.statistics?.fieldGoalsMade,
                    statSecondValue = teamStats?.statistics?.fieldGoalsAttempted,
                    otherStatFirstValue = otherTeamStats?.statistics?.fieldGoalsMade,
                    otherStatSecondValue = otherTeamStats?.statistics?.fieldGoalsAttempted
                )
                // Three pointers and free throws use the percentage string from the data as is,
                // without checking it against made and attempted.
                TeamsStatsComparisonEntity.Type.THREE_POINTERS -> mapPercentageStat(
                    type = type,
                    statFirstValue = teamStats?.statistics?.threePointersMade,
                    statSecondValue = teamStats?.statistics?.threePointersAttempted,
                    statPercentageValue = teamStats?.statistics?.threePointersPercentage,
                    otherStatFirstValue = otherTeamStats?.statistics?.threePointersMade,
                    otherStatSecondValue = otherTeamStats?.statistics?.threePointersAttempted,
                    otherStatPercentageValue = otherTeamStats?.statistics?.threePointersPercentage
                )
                TeamsStatsComparisonEntity.Type.FREE_THROWS -> mapPercentageStat(
                    type = type,
                    statFirstValue = teamStats?.statistics?.freeThrowsMade,
                    statSecondValue = teamStats?.statistics?.freeThrowsAttempted,
                    statPercentageValue = teamStats?.statistics?.freeThrowsPercentage,
                    otherStatFirstValue = otherTeamStats?.statistics?.freeThrowsMade,
                    otherStatSecondValue = otherTeamStats?.statistics?.freeThrowsAttempted,
                    otherStatPercentageValue = otherTeamStats?.statistics?.freeThrowsPercentage
                )
                TeamsStatsComparisonEntity.Type.ASSISTS -> mapValueStats(
                    type = type,
                    stat = teamStats?.statistics?.assists,
                    otherStat = otherTeamStats?.statistics?.assists
                )
                TeamsStatsComparisonEntity.Type.REBOUNDS_TOTAL -> mapValueStats(
                    type = type,
                    stat = teamStats?.statistics?.rebounds,
                    otherStat = otherTeamStats?.statistics?.rebounds
                )
                TeamsStatsComparisonEntity.Type.REBOUNDS_OFFENSIVE -> mapValueStats(
                    type = type,
                    stat = teamStats?.statistics?.reboundsOffensive,
                    otherStat = otherTeamStats?.statistics?.reboundsOffensive
                )
                TeamsStatsComparisonEntity.Type.REBOUNDS_DEFENSIVE -> mapValueStats(
                    type = type,
                    stat = teamStats?.statistics?.reboundsDefensive,
                    otherStat = otherTeamStats?.statistics?.reboundsDefensive
                )
                TeamsStatsComparisonEntity.Type.STEALS -> mapValueStats(
                    type = type,
                    stat = teamStats?.statistics?.steals,
                    otherStat = otherTeamStats?.statistics?.steals
                )
                TeamsStatsComparisonEntity.Type.BLOCKS -> mapValueStats(
                    type = type,
                    stat = teamStats?.statistics?.blocks,
                    otherStat = otherTeamStats?.statistics?.blocks
                )
                TeamsStatsComparisonEntity.Type.TURNOVERS -> mapValueStats(
                    type = type,
                    stat = teamStats?.statistics?.turnovers,
                    otherStat = otherTeamStats?.statistics?.turnovers
                )
                TeamsStatsComparisonEntity.Type.POINTS_FROM_TURNOVERS -> mapValueStats(
                    type = type,
                    stat = teamStats?.statistics?.pointsFromTurnovers,
                    otherStat = otherTeamStats?.statistics?.pointsFromTurnovers
                )
                TeamsStatsComparisonEntity.Type.FOULS_TOTAL -> mapValueStats(
                    type = type,
                    stat = teamStats?.statistics?.foulsTotal,
                    otherStat = otherTeamStats?.statistics?.foulsTotal
                )
                TeamsStatsComparisonEntity.Type.BENCH_POINTS -> mapValueStats(
                    type = type,
                    stat = teamStats?.statistics?.benchPoints,
                    otherStat = otherTeamStats?.statistics?.benchPoints
                )
            }
        }
    }

    /**
     * Each string is parsed once, and the two floats are passed to mapValueStat in swapped order
     * for the right side, so each side is compared against the other. Example: "12" against "9"
     * marks only the left side highest. "7" against "7" marks neither. "abc" against "3" counts
     * the left as 0 and marks the right.
     */
    private fun <TYPE> mapValueStats(
        type: TYPE,
        stat: String?,
        otherStat: String?
    ): StatsComparisonEntity<TYPE> {
        val statFloat = stat?.toFloatOrNull()
        val otherStatFloat = otherStat?.toFloatOrNull()

        return StatsComparisonEntity(
            left = mapValueStat(
                type = type,
                stat = stat,
                statFloat = statFloat,
                otherStatFloat = otherStatFloat
            ),
            right = mapValueStat(
                type = type,
                stat = otherStat,
                statFloat = otherStatFloat,
                otherStatFloat = statFloat
            )
        )
    }

    private fun <TYPE> mapValueStat(
        type: TYPE,
        stat: String?,
        statFloat: Float?,
        otherStatFloat: Float?
    ): StatComparisonEntity.Value<TYPE> {
        // The original string is kept as the displayed value even when it fails to parse; the
        // float is used only for the highest check.
        return StatComparisonEntity.Value(
            type = type,
            value = stat,
            isHighest = (statFloat ?: 0f) > (otherStatFloat ?: 0f)
        )
    }

    /**
     * Percentages are parsed once here and shared by both sides. An unparsable percentage becomes
     * a null percentage and counts as 0 when sides are compared.
     */
    private fun <TYPE> mapPercentageStat(
        type: TYPE,
        statFirstValue: String?,
        statSecondValue: String?,
        statPercentageValue: String?,
        otherStatFirstValue: String?,
        otherStatSecondValue: String?,
        otherStatPercentageValue: String?
    ): StatsComparisonEntity<TYPE> {
        val statPercentage = statPercentageValue?.toFloatOrNull()
        val otherStatPercentage = otherStatPercentageValue?.toFloatOrNull()

        return StatsComparisonEntity(
            left = mapPercentageStat(
                type = type,
                statFirstValue = statFirstValue,
                statSecondValue = statSecondValue,
                statPercentageValue = statPercentage,
                otherStatPercentageValue = otherStatPercentage,
            ),
            right = mapPercentageStat(
                type = type,
                statFirstValue = otherStatFirstValue,
                statSecondValue = otherStatSecondValue,
                statPercentageValue = otherStatPercentage,
                otherStatPercentageValue = statPercentage,
            )
        )
    }

    /**
     * Example: home 25 made of 50 gives 50.0 and away 20 of 50 gives 40.0, so only the left side
     * is highest. If away attempted is "0", its percentage is null and it is compared as 0.
     */
    private fun <TYPE> mapPercentageStatFromValues(
        type: TYPE,
        statFirstValue: String?,
        statSecondValue: String?,
        otherStatFirstValue: String?,
        otherStatSecondValue: String?
    ): StatsComparisonEntity<TYPE> {
        val percentage = mapPercentage(
            first = statFirstValue,
            second = statSecondValue
        )

        val otherPercentage = mapPercentage(
            first = otherStatFirstValue,
            second = otherStatSecondValue
        )

        return StatsComparisonEntity(
            left = mapPercentageStat(
                type = type,
                statFirstValue = statFirstValue,
                statSecondValue = statSecondValue,
                statPercentageValue = percentage,
                otherStatPercentageValue = otherPercentage,
            ),
            right = mapPercentageStat(
                type = type,
                statFirstValue = otherStatFirstValue,
                statSecondValue = otherStatSecondValue,
                statPercentageValue = otherPercentage,
                otherStatPercentageValue = percentage,
            )
        )
    }

    /**
     * Made and attempted strings pass through unchanged for display; only the percentage floats
     * decide isHighest, and equal percentages mark neither side.
     */
    private fun <TYPE> mapPercentageStat(
        type: TYPE,
        statFirstValue: String?,
        statSecondValue: String?,
        statPercentageValue: Float?,
        otherStatPercentageValue: Float?
    ): StatComparisonEntity.Percentage<TYPE> {
        return StatComparisonEntity.Percentage(
            type = type,
            firstValue = statFirstValue,
            secondValue = statSecondValue,
            percentage = statPercentageValue,
            isHighest = (statPercentageValue ?: 0f) > (otherStatPercentageValue ?: 0f)
        )
    }

    /**
     * Returns made divided by attempted times 100, or null when it cannot be computed. Example:
     * "0" and "10" give 0.0, while "5" and "0" give null.
     */
    private fun mapPercentage(
        first: String?,
        second: String?
    ): Float? {
        val firstFloat = first?.toFloatOrNull()
        // A missing or unparsable attempted value becomes 0f, so the single zero check below
        // covers missing input and prevents division by zero.
        val secondFloat = second?.toFloatOrNull() ?: 0f
        return if (firstFloat != null && secondFloat != 0f) {
            (firstFloat / secondFloat) * 100
        } else {
            null
        }
    }
}
