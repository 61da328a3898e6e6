/*
 * Turns a match and its flat list of per-team, per-period stat rows into the summary model: period
 * score lines, a head-to-head stat comparison and per-team shot breakdowns. mapStats first splits
 * the rows into home and away maps keyed by the period that PeriodDataMapper resolves, and every
 * later step reads only those two maps. Scores are built per period, while comparisons read only
 * the TOTAL period. Shot stats use each quarter plus all overtimes handed together to
 * ShotsStatUtils. Raw values stay strings for display and are parsed to numbers only to decide
 * which side is higher, with missing or unparseable numbers counted as zero.
 */
package com.jalrelix.matchcenter.summary.nbl.data.mapper

import com.jalrelix.match.core.entity.MatchEntity
import com.jalrelix.match.core.entity.PeriodEntity
import com.jalrelix.match.core.entity.TeamEntity
import com.jalrelix.match.nbl.data.mapper.PeriodDataMapper
import com.jalrelix.matchcenter.summary.nbl.core.entity.MatchScoreEntity
import com.jalrelix.matchcenter.summary.nbl.core.entity.MatchScoresEntity
import com.jalrelix.matchcenter.summary.nbl.core.entity.MatchScoresPeriodEntity
import com.jalrelix.matchcenter.summary.nbl.core.entity.MatchScoresWithStatsEntity
import com.jalrelix.matchcenter.summary.nbl.core.entity.ShotsStatEntity
import com.jalrelix.matchcenter.summary.nbl.core.entity.ShotsStatsEntity
import com.jalrelix.matchcenter.summary.nbl.core.entity.StatComparisonEntity
import com.jalrelix.matchcenter.summary.nbl.core.entity.StatsComparisonEntity
import com.jalrelix.matchcenter.summary.nbl.core.entity.TeamShotsStatsEntity
import com.jalrelix.matchcenter.summary.nbl.core.entity.TeamsShotsStatsEntity
import com.jalrelix.matchcenter.summary.nbl.core.entity.TeamsStatsComparisonEntity
import com.jalrelix.matchcenter.summary.nbl.core.utils.ShotsStatUtils
import com.jalrelix.matchcenter.summary.nbl.data.entity.NblMatchStatsData

/**
 * Only period resolution is delegated, and the mapper holds no other state, so one instance can
 * map many matches.
 */
class NblMatchStatsDataMapper(private val periodDataMapper: PeriodDataMapper) {

    /**
     * The public entry point. The two maps built here are the only input the private helpers see,
     * so the team-matching rule below decides which rows count at all.
     */
    fun mapStats(match: MatchEntity, stats: List<NblMatchStatsData>): MatchScoresWithStatsEntity {
        val homeTeamStats = mutableMapOf<PeriodEntity, NblMatchStatsData>()
        val awayTeamStats = mutableMapOf<PeriodEntity, NblMatchStatsData>()

        // A row whose teamId matches neither team is dropped. A second row for the same team and
        // period replaces the first, since the map keeps the last assignment.
        stats.forEach {
            val period = periodDataMapper.mapPeriod(it.periodNumber, it.periodType)
            when {
                // Team ids compare case-insensitively, and a null team or id never matches. If
                // both teams had the same id, the home branch wins because when stops at the first
                // true case.
                match.homeTeam?.id?.equals(it.teamId, ignoreCase = true) == true ->
                    homeTeamStats[period] = it
                match.awayTeam?.id?.equals(it.teamId, ignoreCase = true) == true ->
                    awayTeamStats[period] = it
            }
        }

        // Home is always passed as the left or first side and away as the right or second, so
        // consumers can rely on that order across all three sections.
        return MatchScoresWithStatsEntity(
            matchScores = mapScores(match.homeTeam, match.awayTeam, homeTeamStats, awayTeamStats),
            teamsStatsComparison = TeamsStatsComparisonEntity(
                leftTeam = match.homeTeam,
                rightTeam = match.awayTeam,
                stats = mapTeamStatsComparison(homeTeamStats, awayTeamStats)
            ),
            teamsShotsStats = TeamsShotsStatsEntity(
                first = mapTeamShotsStats(match.homeTeam, homeTeamStats),
                second = mapTeamShotsStats(match.awayTeam, awayTeamStats)
            )
        )
    }

    private fun mapScores(
        homeTeam: TeamEntity?,
        awayTeam: TeamEntity?,
        homeTeamPeriods: Map<PeriodEntity, NblMatchStatsData>,
        awayTeamPeriods: Map<PeriodEntity, NblMatchStatsData>
    ): MatchScoresEntity {
        // Always yields four entries in quarter order, even if a quarter has no rows; a missing
        // side then maps to a null score.
        val quarters = listOf(
            PeriodEntity.QUARTER1,
            PeriodEntity.QUARTER2,
            PeriodEntity.QUARTER3,
            PeriodEntity.QUARTER4,
        ).map { mapPeriod(it, homeTeamPeriods, awayTeamPeriods) }

        // Overtimes are whichever Overtime keys either team has, joined as a set so a period both
        // teams reported appears once. Sorting parses the period label as an integer, so labels 2
        // and 10 order as 2, 10 rather than as text. A label that does not parse sorts as null,
        // ahead of the numbered ones.
        val overtimes = (homeTeamPeriods.keys + awayTeamPeriods.keys)
            .filterIsInstance<PeriodEntity.Overtime>()
            .sortedBy { it.period?.toIntOrNull() }
            .map { mapPeriod(it, homeTeamPeriods, awayTeamPeriods) }

        // TOTAL goes through the same helper, so its higher-score flag follows the same points
        // comparison as each period.
        val total = mapPeriod(PeriodEntity.TOTAL, homeTeamPeriods, awayTeamPeriods)

        return MatchScoresEntity(
            homeTeam = homeTeam,
            awayTeam = awayTeam,
            quarters = quarters,
            overtimes = overtimes,
            total = total
        )
    }

    private fun mapTeamStatsComparison(
        teamPeriods: Map<PeriodEntity, NblMatchStatsData>,
        otherTeamPeriods: Map<PeriodEntity, NblMatchStatsData>,
    ): List<StatsComparisonEntity<TeamsStatsComparisonEntity.Type>> {
        // Every comparison reads the TOTAL row only. If either team lacks one, that team's values
        // are null and count as zero when deciding the higher side.
        val totalTeamStats = teamPeriods[PeriodEntity.TOTAL]
        val totalOtherTeamStats = otherTeamPeriods[PeriodEntity.TOTAL]
        // Output order follows the declaration order of Type. The when has no else branch, so
        // adding a Type constant fails to compile until it gets a mapping here.
        return TeamsStatsComparisonEntity.Type.values().map {
            when (it) {
                // Field goals are the one percentage built from made and attempted counts via
                // mapPercentage; three pointers and free throws take the percentage supplied in
                // the data instead.
                TeamsStatsComparisonEntity.Type.FIELD_GOALS -> mapPercentageStatFromValues(
                    type = it,
                    statFirstValue = totalTeamStats?.fieldGoalsMade,
                    statSecondValue = totalTeamStats?.fieldGoalsAttempted,
                    otherStatFirstValue = totalOtherTeamStats?.fieldGoalsMade,
                    otherStatSecondValue = totalOtherTeamStats?.fieldGoalsAttempted,
                )
                TeamsStatsComparisonEntity.Type.THREE_POINTERS -> mapPercentageStat(
                    type = it,
                    statFirstValue = totalTeamStats?.threePointersMade,
                    statSecondValue = totalTeamStats?.threePointersAttempted,
                    statPercentageValue = totalTeamStats?.threePointersPercentage,
                    otherStatFirstValue = totalOtherTeamStats?.threePointersMade,
                    otherStatSecondValue = totalOtherTeamStats?.threePointersAttempted,
                    otherStatPercentageValue = totalOtherTeamStats?.threePointersPercentage,
                )
                TeamsStatsComparisonEntity.Type.FREE_THROWS -> mapPercentageStat(
                    type = it,
                    statFirstValue = totalTeamStats?.freeThrowsMade,
                    statSecondValue = totalTeamStats?.freeThrowsAttempted,
                    statPercentageValue = totalTeamStats?.freeThrowsPercentage,
                    otherStatFirstValue = totalOtherTeamStats?.freeThrowsMade,
                    otherStatSecondValue = totalOtherTeamStats?.freeThrowsAttempted,
                    otherStatPercentageValue = totalOtherTeamStats?.freeThrowsPercentage,
                )
                // Every remaining type is a plain count, compared as a number but shown as the
                // original string.
                TeamsStatsComparisonEntity.Type.ASSISTS -> mapValueStats(
                    type = it,
                    stat = totalTeamStats?.assists,
                    otherStat = totalOtherTeamStats?.assists
                )
                TeamsStatsComparisonEntity.Type.REBOUNDS_TOTAL -> mapValueStats(
                    type = it,
                    stat = totalTeamStats?.reboundsTotal,
                    otherStat = totalOtherTeamStats?.reboundsTotal
                )
                TeamsStatsComparisonEntity.Type.REBOUNDS_OFFENSIVE -> mapValueStats(
                    type = it,
                    stat = totalTeamStats?.reboundsOffensive,
                    otherStat = totalOtherTeamStats?.reboundsOffensive
                )
                TeamsStatsComparisonEntity.Type.REBOUNDS_DEFENSIVE -> mapValueStats(
                    type = it,
                    stat = totalTeamStats?.reboundsDefensive,
                    otherStat = totalOtherTeamStats?.reboundsDefensive
                )
                TeamsStatsComparisonEntity.Type.STEALS -> mapValueStats(
                    type = it,
                    stat = totalTeamStats?.steals,
                    otherStat = totalOtherTeamStats?.steals
                )
                TeamsStatsComparisonEntity.Type.BLOCKS -> mapValueStats(
                    type = it,
                    stat = totalTeamStats?.blocks,
                    otherStat = totalOtherTeamStats?.blocks
                )
                TeamsStatsComparisonEntity.Type.TURNOVERS -> mapValueStats(
                    type = it,
                    stat = totalTeamStats?.turnovers,
                    otherStat = totalOtherTeamStats?.turnovers
                )
                TeamsStatsComparisonEntity.Type.POINTS_FROM_TURNOVERS -> mapValueStats(
                    type = it,
                    stat = totalTeamStats?.pointsFromTurnovers,
                    otherStat = totalOtherTeamStats?.pointsFromTurnovers
                )
                TeamsStatsComparisonEntity.Type.FOULS_TOTAL -> mapValueStats(
                    type = it,
                    stat = totalTeamStats?.foulsTotal,
                    otherStat = totalOtherTeamStats?.foulsTotal
                )
                TeamsStatsComparisonEntity.Type.BENCH_POINTS -> mapValueStats(
                    type = it,
                    stat = totalTeamStats?.benchPoints,
                    otherStat = totalOtherTeamStats?.benchPoints
                )
            }
        }
    }

    /**
     * Parsing happens once, and each side is built against the other's parsed value, so the flag
     * is symmetric: with 12 and 9 only the first side is higher, and with 12 and 12 neither is.
     */
    fun <TYPE> mapValueStats(
        type: TYPE,
        stat: String?,
        otherStat: String?,
    ): StatsComparisonEntity<TYPE> {
        val statFloat = stat?.toFloatOrNull()
        val otherStatFloat = otherStat?.toFloatOrNull()
        return StatsComparisonEntity(
            mapValueStat(
                type = type,
                stat = stat,
                statFloat = statFloat,
                otherStatFloat = otherStatFloat
            ),
            mapValueStat(
                type = type,
                stat = otherStat,
                statFloat = otherStatFloat,
                otherStatFloat = statFloat
            )
        )
    }

    /**
     * The comparison is strict and null counts as 0, so "abc" against "3" marks only the other
     * side as higher, and two missing values mark neither.
     */
    private fun <TYPE> mapValueStat(
        type: TYPE,
        stat: String?,
        statFloat: Float?,
        otherStatFloat: Float?,
    ): StatComparisonEntity.Value<TYPE> {
        return StatComparisonEntity.Value(
            type,
            stat,
            (statFloat ?: 0f) > (otherStatFloat ?: 0f)
        )
    }

    /**
     * Takes percentages already present in the data. Each side keeps its own raw made and
     * attempted strings, while the flag compares the scaled percentages.
     */
    fun <TYPE> mapPercentageStat(
        type: TYPE,
        statFirstValue: String?,
        statSecondValue: String?,
        statPercentageValue: String?,
        otherStatFirstValue: String?,
        otherStatSecondValue: String?,
        otherStatPercentageValue: String?,
    ): StatsComparisonEntity<TYPE> {
        // Percentage values are given as fractions and scaled to 0..100
        val toPercentage: (String?) -> Float? = { value ->
            value?.toFloatOrNull()?.let { it * 100 }
        }

        // The second side is the first with team and opponent swapped, so for 0.35 against 0.40
        // the sides get about 35 and 40 and only the second is marked higher.
        return StatsComparisonEntity(
            mapPercentageStat(
                type = type,
                statFirstValue = statFirstValue,
                statSecondValue = statSecondValue,
                statPercentageValue = toPercentage(statPercentageValue),
                otherStatPercentageValue = toPercentage(otherStatPercentageValue)
            ),
            mapPercentageStat(
                type = type,
                statFirstValue = otherStatFirstValue,
                statSecondValue = otherStatSecondValue,
                statPercentageValue = toPercentage(otherStatPercentageValue),
                otherStatPercentageValue = toPercentage(statPercentageValue)
            )
        )
    }

    /**
     * Used when no percentage is supplied. Both percentages are derived before either side is
     * built, so each side's flag can compare against the other's.
     */
    fun <TYPE> mapPercentageStatFromValues(
        type: TYPE,
        statFirstValue: String?,
        statSecondValue: String?,
        otherStatFirstValue: String?,
        otherStatSecondValue: String?,
    ): StatsComparisonEntity<TYPE> {
        // Made 5 of attempted 10 gives 50f. A missing or unparseable made count, or an attempted
        // count that is missing, unparseable or zero, gives null.
        val statPercentageValue = mapPercentage(statFirstValue, statSecondValue)
        val otherStatPercentageValue = mapPercentage(otherStatFirstValue, otherStatSecondValue)

        return StatsComparisonEntity(
            mapPercentageStat(
                type = type,
                statFirstValue = statFirstValue,
                statSecondValue = statSecondValue,
                statPercentageValue = statPercentageValue,
                otherStatPercentageValue = otherStatPercentageValue
            ),
            mapPercentageStat(
                type = type,
                statFirstValue = otherStatFirstValue,
                statSecondValue = otherStatSecondValue,
                statPercentageValue = otherStatPercentageValue,
                otherStatPercentageValue = statPercentageValue
            )
        )
    }

    /**
     * Shared by both public percentage builders and receives already scaled percentages. A null
     * percentage is stored as null but counts as 0 when comparing.
     */
    private fun <TYPE> mapPercentageStat(
        type: TYPE,
        statFirstValue: String?,
        statSecondValue: String?,
        statPercentageValue: Float?,
        otherStatPercentageValue: Float?,
    ): StatComparisonEntity.Percentage<TYPE> {
        return StatComparisonEntity.Percentage(
            type,
            statFirstValue,
            statSecondValue,
            statPercentageValue,
            (statPercentageValue ?: 0f) > (otherStatPercentageValue ?: 0f)
        )
    }

    private fun mapPercentage(firstValue: String?, secondValue: String?): Float? {
        val value = firstValue?.toFloatOrNull()
        // A missing divider becomes 0, so the single zero check below also covers null and avoids
        // a float division that would give an infinite or NaN result.
        val divider = secondValue?.toFloatOrNull() ?: 0f
        return if (value != null && divider != 0f) {
            (value / divider) * 100
        } else {
            null
        }
    }

    /**
     * Generic over the period subtype so quarters, overtimes and TOTAL keep their concrete type in
     * the result. Each side is scored against the other team's row for the same period.
     */
    private fun <PERIOD : PeriodEntity> mapPeriod(
        period: PERIOD,
        homeTeamPeriods: Map<PeriodEntity, NblMatchStatsData>,
        awayTeamPeriods: Map<PeriodEntity, NblMatchStatsData>
    ): MatchScoresPeriodEntity<PERIOD> {
        val homeTeamStats = homeTeamPeriods[period]
        val awayTeamStats = awayTeamPeriods[period]

        return MatchScoresPeriodEntity(
            period = period,
            homeTeam = mapScoreNullable(homeTeamStats, awayTeamStats),
            awayTeam = mapScoreNullable(awayTeamStats, homeTeamStats)
        )
    }

    /**
     * Returns null when this team has no row for the period. The opponent's row may still be
     * missing, and it then counts as 0 points.
     */
    private fun mapScoreNullable(
        stat: NblMatchStatsData?,
        otherStat: NblMatchStatsData?
    ): MatchScoreEntity? = stat?.mapScore(otherStat)

    private fun NblMatchStatsData.mapScore(
        otherStat: NblMatchStatsData?
    ): MatchScoreEntity {

        // Strictly greater, so a tie marks neither side. Points that are missing or not an integer
        // count as 0, so "21" against a missing row is the higher score.
        val isWinner = this.getPoints() > otherStat.getPoints()

        // The points string is kept as received for display; only the flag uses the parsed value.
        return MatchScoreEntity(
            points = points,
            isHighest = isWinner
        )
    }

    /**
     * The nullable receiver lets an absent opponent row be read as 0 without a separate check.
     */
    private fun NblMatchStatsData?.getPoints(): Int = this?.points?.toIntOrNull() ?: 0

    /**
     * A null team yields no shot stats. Its map is empty anyway, because matching in mapStats
     * needs a team id.
     */
    private fun mapTeamShotsStats(
        team: TeamEntity?,
        periods: Map<PeriodEntity, NblMatchStatsData>,
    ): TeamShotsStatsEntity? {
        if (team == null) return null
        return TeamShotsStatsEntity(
            team = team,
            shotsStats = mapShotsStats(periods)
        )
    }

    private fun mapShotsStats(
        periods: Map<PeriodEntity, NblMatchStatsData>,
    ): ShotsStatsEntity {
        // Each quarter is looked up directly, so a quarter without a row stays null rather than
        // becoming zeros.
        val quarter1ShotsStats = mapShotsStat(periods[PeriodEntity.QUARTER1])
        val quarter2ShotsStats = mapShotsStat(periods[PeriodEntity.QUARTER2])
        val quarter3ShotsStats = mapShotsStat(periods[PeriodEntity.QUARTER3])
        val quarter4ShotsStats = mapShotsStat(periods[PeriodEntity.QUARTER4])

        // Entries are visited in insertion order, which is the order rows arrived in mapStats, not
        // sorted by overtime number. The when has no else branch, so a new PeriodEntity subtype
        // must be handled here to compile.
        val overTimeShotsStats = periods.entries.mapNotNull { (type, stat) ->
            when (type) {
                is PeriodEntity.Overtime -> mapShotsStat(stat)
                is PeriodEntity.Quarters -> null
                PeriodEntity.TOTAL -> null
            }
        }

        // All overtime periods are combined into a single entry
        val totalShotsStats = ShotsStatUtils.sumShotsStats(overTimeShotsStats)

        // overtime holds one combined result however many overtime periods were played, so shot
        // detail per overtime is not kept.
        return ShotsStatsEntity(
            quarter1 = quarter1ShotsStats,
            quarter2 = quarter2ShotsStats,
            quarter3 = quarter3ShotsStats,
            quarter4 = quarter4ShotsStats,
            overtime = totalShotsStats
        )
    }

    /**
     * Returns null for an absent row. Otherwise each count is parsed on its own, so one
     * unparseable field becomes null without hiding the others.
     */
    private fun mapShotsStat(stats: NblMatchStatsData?): ShotsStatEntity? {
        if (stats == null) return null
        return ShotsStatEntity(
            freeThrowsMade = stats.freeThrowsMade?.toIntOrNull(),
            freeThrowsAttempted = stats.freeThrowsAttempted?.toIntOrNull(),
            twoPointersMade = stats.twoPointersMade?.toIntOrNull(),
            twoPointersAttempted = stats.twoPointersAttempted?.toIntOrNull(),
            threePointersMade = stats.threePointersMade?.toIntOrNull(),
            threePointersAttempted = stats.threePointersAttempted?.toIntOrNull(),
        )
    }
}
