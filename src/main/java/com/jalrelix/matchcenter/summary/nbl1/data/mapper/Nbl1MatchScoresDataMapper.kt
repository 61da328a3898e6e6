/*
 * Builds a match score table from per-team, per-period point records. Each record is mapped to a
 * period and stored in the home or away map by case-insensitive team id. A total is then added as
 * the sum of each side's periods. The maps are turned into four quarter rows, any overtime rows in
 * order, and a total row. Each cell is flagged as highest when it beats the other side's score.
 */
package com.jalrelix.matchcenter.summary.nbl1.data.mapper

import com.jalrelix.match.core.entity.MatchEntity
import com.jalrelix.match.core.entity.PeriodEntity
import com.jalrelix.match.core.entity.TeamEntity
import com.jalrelix.match.nbl1.data.mapper.Nbl1PeriodDataMapper
import com.jalrelix.matchcenter.summary.nbl.core.entity.MatchScoreEntity
import com.jalrelix.matchcenter.summary.nbl.core.entity.MatchScoresEntity
import com.jalrelix.matchcenter.summary.nbl.core.entity.MatchScoresPeriodEntity
import com.jalrelix.matchcenter.summary.nbl1.data.entity.Nbl1MatchScoreData

class Nbl1MatchScoresDataMapper(private val periodDataMapper: Nbl1PeriodDataMapper) {

    fun mapScores(match: MatchEntity, scores: List<Nbl1MatchScoreData>): MatchScoresEntity {
        val homeTeamPeriods = mutableMapOf<PeriodEntity, Int>()
        val awayTeamPeriods = mutableMapOf<PeriodEntity, Int>()

        // A home match skips the away check. A later record for the same team and period
        // overwrites an earlier one, unmatched records are dropped, and missing or non-numeric
        // points count as 0.
        scores.forEach { data ->
            val period = periodDataMapper.mapPeriod(data.periodId)
            match.homeTeam?.id?.let {
                if (it.equals(data.teamId, ignoreCase = true)) {
                    homeTeamPeriods[period] = getPoints(data)
                    return@forEach
                }
            }
            match.awayTeam?.id?.let {
                if (it.equals(data.teamId, ignoreCase = true)) {
                    awayTeamPeriods[period] = getPoints(data)
                }
            }
        }

        // This must follow the loop, because it sums every stored period, overtime included:
        // 20+18+22+25 plus an overtime of 9 gives 94. Empty input gives totals of 0.
        homeTeamPeriods[PeriodEntity.TOTAL] = homeTeamPeriods.values.sum()
        awayTeamPeriods[PeriodEntity.TOTAL] = awayTeamPeriods.values.sum()

        return mapScores(match.homeTeam, match.awayTeam, homeTeamPeriods, awayTeamPeriods)
    }

    private fun mapScores(
        homeTeam: TeamEntity?,
        awayTeam: TeamEntity?,
        homeTeamPeriods: Map<PeriodEntity, Int>,
        awayTeamPeriods: Map<PeriodEntity, Int>,
    ): MatchScoresEntity {
        // There are always four quarter rows, and a side without a record gets a null score.
        val quarters = listOf(
            PeriodEntity.QUARTER1,
            PeriodEntity.QUARTER2,
            PeriodEntity.QUARTER3,
            PeriodEntity.QUARTER4
        ).map {
            mapPeriod(it, homeTeamPeriods, awayTeamPeriods)
        }

        // Adding the two key sets lists each overtime once. Sorting uses the parsed period number,
        // so null or non-numeric periods sort first.
        val overtime = (homeTeamPeriods.keys + awayTeamPeriods.keys)
            .mapNotNull { it as? PeriodEntity.Overtime }
            .sortedBy { it.period?.toIntOrNull() }
            .map { mapPeriod(it, homeTeamPeriods, awayTeamPeriods) }

        val total = mapPeriod(PeriodEntity.TOTAL, homeTeamPeriods, awayTeamPeriods)

        return MatchScoresEntity(
            homeTeam = homeTeam,
            awayTeam = awayTeam,
            quarters = quarters,
            overtimes = overtime,
            total = total,
        )
    }

    private fun <PERIOD : PeriodEntity> mapPeriod(
        period: PERIOD,
        homeTeamPeriods: Map<PeriodEntity, Int>,
        awayTeamPeriods: Map<PeriodEntity, Int>,
    ): MatchScoresPeriodEntity<PERIOD> {
        val homeTeamScore = homeTeamPeriods[period]
        val awayTeamScore = awayTeamPeriods[period]
        return MatchScoresPeriodEntity(
            period = period,
            homeTeam = mapScoreNullable(homeTeamScore, awayTeamScore),
            awayTeam = mapScoreNullable(awayTeamScore, homeTeamScore),
        )
    }

    private fun mapScoreNullable(stat: Int?, otherStat: Int?): MatchScoreEntity? =
        stat?.let { mapScore(stat, otherStat) }

    /**
     * The comparison is strict, so 25 against 25 flags neither side, while 25 against a missing
     * score is compared with 0 and flagged.
     */
    private fun mapScore(stat: Int, otherStat: Int?): MatchScoreEntity =
        MatchScoreEntity(stat.toString(), isHighest = stat > (otherStat ?: 0))

    private fun getPoints(stat: Nbl1MatchScoreData): Int =
        stat.statistics?.points?.toIntOrNull() ?: 0
}
