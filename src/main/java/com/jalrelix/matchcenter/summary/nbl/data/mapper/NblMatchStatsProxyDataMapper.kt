/*
 * Converts a live box-score payload into the NBL match summary: per-period scores, a
 * home-versus-away team stat comparison, and shot breakdowns for each side. mapStatsLive first
 * indexes each team's per-period stats into a map keyed by PeriodEntity, with the game total
 * stored under PeriodEntity.TOTAL. The scores, comparison and shots builders then only read those
 * two maps. Period keys come from PeriodDataMapper, and the comparison rows are formatted by
 * NblMatchStatsDataMapper. No state survives between calls, so each call builds its maps from
 * scratch.
 */
package com.jalrelix.matchcenter.summary.nbl.data.mapper

import com.jalrelix.match.core.entity.MatchEntity
import com.jalrelix.match.core.entity.PeriodEntity
import com.jalrelix.match.core.entity.TeamEntity
import com.jalrelix.match.nbl.data.entity.PlayerProxyMatchStatsData
import com.jalrelix.match.nbl.data.entity.ProxyMatchBoxData
import com.jalrelix.match.nbl.data.mapper.PeriodDataMapper
import com.jalrelix.matchcenter.summary.nbl.core.entity.MatchScoreEntity
import com.jalrelix.matchcenter.summary.nbl.core.entity.MatchScoresEntity
import com.jalrelix.matchcenter.summary.nbl.core.entity.MatchScoresPeriodEntity
import com.jalrelix.matchcenter.summary.nbl.core.entity.MatchScoresWithStatsEntity
import com.jalrelix.matchcenter.summary.nbl.core.entity.ShotsStatEntity
import com.jalrelix.matchcenter.summary.nbl.core.entity.ShotsStatsEntity
import com.jalrelix.matchcenter.summary.nbl.core.entity.StatsComparisonEntity
import com.jalrelix.matchcenter.summary.nbl.core.entity.TeamShotsStatsEntity
import com.jalrelix.matchcenter.summary.nbl.core.entity.TeamsShotsStatsEntity
import com.jalrelix.matchcenter.summary.nbl.core.entity.TeamsStatsComparisonEntity
import com.jalrelix.matchcenter.summary.nbl.core.utils.ShotsStatUtils

class NblMatchStatsProxyDataMapper(private val periodDataMapper: PeriodDataMapper, private val matchStatsDataMapper: NblMatchStatsDataMapper){

    /**
     * The first entry of stats.teams fills the home map and the second fills the away map, in line
     * with match.homeTeam and match.awayTeam. Every period and total entry must carry team data,
     * because the !! on a missing one throws and no result is returned.
     */
    fun mapStatsLive(match: MatchEntity, stats: ProxyMatchBoxData): MatchScoresWithStatsEntity {
        val homeTeamPeriods = mutableMapOf<PeriodEntity, PlayerProxyMatchStatsData>()
        val awayTeamPeriods = mutableMapOf<PeriodEntity, PlayerProxyMatchStatsData>()
        // If two payload periods map to the same PeriodEntity, the later entry overwrites the
        // earlier one in the map.
        stats.teams?.get(0)?.periods?.forEach {
            homeTeamPeriods[periodDataMapper.mapPeriod(it.period, it.periodType)] = it.team!!
        }
        // The total is written after the periods, so it takes the TOTAL key even if a period was
        // also mapped there.
        stats.teams?.get(0)?.total?.let {
            homeTeamPeriods[PeriodEntity.TOTAL] = it.team!!
        }

        stats.teams?.get(1)?.periods?.forEach {
            awayTeamPeriods[periodDataMapper.mapPeriod(it.period, it.periodType)] = it.team!!
        }
        stats.teams?.get(1)?.total?.let {
            awayTeamPeriods[PeriodEntity.TOTAL] = it.team!!
        }

        // All three parts are built from the same two maps.
        return MatchScoresWithStatsEntity(mapScoresProxy(match.homeTeam, match.awayTeam, homeTeamPeriods, awayTeamPeriods),
                TeamsStatsComparisonEntity(match.homeTeam, match.awayTeam, mapTeamStatsComparison(homeTeamPeriods, awayTeamPeriods)),
                TeamsShotsStatsEntity(mapTeamShotsStats(match.homeTeam, homeTeamPeriods), mapTeamShotsStats(match.awayTeam, awayTeamPeriods))
        )
    }

    /**
     * A missing team yields a null side rather than stats with no owner.
     */
    private fun mapTeamShotsStats(team: TeamEntity?, periods: Map<PeriodEntity, PlayerProxyMatchStatsData>): TeamShotsStatsEntity? {
        team ?: return null
        return TeamShotsStatsEntity(
                team,
                mapShotsStats(periods)
        )
    }

    /**
     * A quarter with no entry in the map maps to null.
     */
    private fun mapShotsStats(periods: Map<PeriodEntity, PlayerProxyMatchStatsData>): ShotsStatsEntity {
        return ShotsStatsEntity(
                quarter1 = mapShotsStat(periods[PeriodEntity.QUARTER1]),
                quarter2 = mapShotsStat(periods[PeriodEntity.QUARTER2]),
                quarter3 = mapShotsStat(periods[PeriodEntity.QUARTER3]),
                quarter4 = mapShotsStat(periods[PeriodEntity.QUARTER4]),
                // Sum of the overtime periods only
                overtime = ShotsStatUtils.sumShotsStats(periods.mapNotNull { (period, stats) ->
                    when (period) {
                        is PeriodEntity.Overtime -> mapShotsStat(stats)
                        is PeriodEntity.Quarters,
                        PeriodEntity.TOTAL -> null
                    }
                })
        )
    }

    /**
     * Counts arrive as strings. toIntOrNull turns "7" into 7, while a blank, non-numeric or
     * missing value stays null rather than becoming 0. Only free throws, two-pointers and
     * three-pointers are carried over.
     */
    private fun mapShotsStat(stats: PlayerProxyMatchStatsData?): ShotsStatEntity? {
        stats ?: return null

        return ShotsStatEntity(
                freeThrowsMade = stats.freeThrowsMade?.toIntOrNull(),
                freeThrowsAttempted = stats.freeThrowsAttempted?.toIntOrNull(),
                twoPointersMade = stats.twoPointersMade?.toIntOrNull(),
                twoPointersAttempted = stats.twoPointersAttempted?.toIntOrNull(),
                threePointersMade = stats.threePointersMade?.toIntOrNull(),
                threePointersAttempted = stats.threePointersAttempted?.toIntOrNull(),
        )
    }

    /**
     * Only the TOTAL entries are compared. One row is produced for each Type value, in the enum's
     * declaration order. If a side has no total, nulls are passed for all of its figures.
     */
    private fun mapTeamStatsComparison(teamPeriods: Map<PeriodEntity, PlayerProxyMatchStatsData>, otherTeamPeriods: Map<PeriodEntity, PlayerProxyMatchStatsData>): List<StatsComparisonEntity<TeamsStatsComparisonEntity.Type>> {
        val teamTotal = teamPeriods[PeriodEntity.TOTAL]
        val otherTeamTotal = otherTeamPeriods[PeriodEntity.TOTAL]

        return TeamsStatsComparisonEntity.Type.values().map { statComparisonType ->
            when (statComparisonType) {
                // Field goals pass only made and attempted counts, with no percentage from the
                // payload.
                TeamsStatsComparisonEntity.Type.FIELD_GOALS -> matchStatsDataMapper.mapPercentageStatFromValues(
                        statComparisonType,
                        teamTotal?.fieldGoalsMade,
                        teamTotal?.fieldGoalsAttempted,
                        otherTeamTotal?.fieldGoalsMade,
                        otherTeamTotal?.fieldGoalsAttempted
                )
                // Three-pointers and free throws also pass the payload's own percentage value.
                TeamsStatsComparisonEntity.Type.THREE_POINTERS -> matchStatsDataMapper.mapPercentageStat(
                        statComparisonType,
                        teamTotal?.threePointersMade,
                        teamTotal?.threePointersAttempted,
                        teamTotal?.threePointersPercentage,
                        otherTeamTotal?.threePointersMade,
                        otherTeamTotal?.threePointersAttempted,
                        otherTeamTotal?.threePointersPercentage,
                )
                TeamsStatsComparisonEntity.Type.FREE_THROWS -> matchStatsDataMapper.mapPercentageStat(
                        statComparisonType,
                        teamTotal?.freeThrowsMade,
                        teamTotal?.freeThrowsAttempted,
                        teamTotal?.freeThrowsPercentage,
                        otherTeamTotal?.freeThrowsMade,
                        otherTeamTotal?.freeThrowsAttempted,
                        otherTeamTotal?.freeThrowsPercentage
                )
                // The remaining types are single-value comparisons with the raw values from both
                // sides.
                TeamsStatsComparisonEntity.Type.ASSISTS -> matchStatsDataMapper.mapValueStats(
                        statComparisonType,
                        teamTotal?.assists,
                        otherTeamTotal?.assists
                )
                TeamsStatsComparisonEntity.Type.REBOUNDS_TOTAL -> matchStatsDataMapper.mapValueStats(
                        statComparisonType,
                        teamTotal?.reboundsTotal,
                        otherTeamTotal?.reboundsTotal
                )
                TeamsStatsComparisonEntity.Type.REBOUNDS_OFFENSIVE-> matchStatsDataMapper.mapValueStats(
                        statComparisonType,
                        teamTotal?.reboundsOffensive,
                        otherTeamTotal?.reboundsOffensive
                )
                TeamsStatsComparisonEntity.Type.REBOUNDS_DEFENSIVE -> matchStatsDataMapper.mapValueStats(
                        statComparisonType,
                        teamTotal?.reboundsDefensive,
                        otherTeamTotal?.reboundsDefensive
                )
                TeamsStatsComparisonEntity.Type.STEALS-> matchStatsDataMapper.mapValueStats(
                        statComparisonType,
                        teamTotal?.steals,
                        otherTeamTotal?.steals
                )
                TeamsStatsComparisonEntity.Type.BLOCKS -> matchStatsDataMapper.mapValueStats(
                        statComparisonType,
                        teamTotal?.blocks,
                        otherTeamTotal?.blocks
                )
                TeamsStatsComparisonEntity.Type.TURNOVERS -> matchStatsDataMapper.mapValueStats(
                        statComparisonType,
                        teamTotal?.turnovers,
                        otherTeamTotal?.turnovers
                )
                TeamsStatsComparisonEntity.Type.POINTS_FROM_TURNOVERS -> matchStatsDataMapper.mapValueStats(
                        statComparisonType,
                        teamTotal?.pointsFromTurnovers,
                        otherTeamTotal?.pointsFromTurnovers
                )
                TeamsStatsComparisonEntity.Type.FOULS_TOTAL -> matchStatsDataMapper.mapValueStats(
                        statComparisonType,
                        teamTotal?.foulsTotal,
                        otherTeamTotal?.foulsTotal
                )
                TeamsStatsComparisonEntity.Type.BENCH_POINTS -> matchStatsDataMapper.mapValueStats(
                        statComparisonType,
                        teamTotal?.benchPoints,
                        otherTeamTotal?.benchPoints
                )

            }
        }
    }

    /**
     * Quarters always yield four entries, even when neither side has data for them.
     */
    private fun mapScoresProxy(homeTeam: TeamEntity?, awayTeam: TeamEntity?, homeTeamPeriods: Map<PeriodEntity, PlayerProxyMatchStatsData>, awayTeamPeriods: Map<PeriodEntity, PlayerProxyMatchStatsData>): MatchScoresEntity {
        return MatchScoresEntity(homeTeam, awayTeam,
                quarters = listOf(PeriodEntity.QUARTER1, PeriodEntity.QUARTER2, PeriodEntity.QUARTER3, PeriodEntity.QUARTER4).map {
                    mapPeriod(it, homeTeamPeriods, awayTeamPeriods)
                },
                overtimes = (homeTeamPeriods.keys + awayTeamPeriods.keys).filterIsInstance<PeriodEntity.Overtime>().sortedBy { it.period?.toIntOrNull() }.map {
                    mapPeriod(it, homeTeamPeriods, awayTeamPeriods)
                },
                total = mapPeriod(PeriodEntity.TOTAL, homeTeamPeriods, awayTeamPeriods)
        )
    }

    /**
     * Each side's score is judged against the other side's stats for the same period, which is why
     * the two maps are swapped for the away score.
     */
    private fun <PERIOD: PeriodEntity> mapPeriod(
            period: PERIOD,
            homeTeamPeriods: Map<PeriodEntity, PlayerProxyMatchStatsData>,
            awayTeamPeriods: Map<PeriodEntity, PlayerProxyMatchStatsData>
    ) = MatchScoresPeriodEntity(
            period,
            homeTeam = mapScoreNullableProxy(homeTeamPeriods[period], awayTeamPeriods[period]),
            awayTeam = mapScoreNullableProxy(awayTeamPeriods[period], homeTeamPeriods[period]),
    )

    /**
     * A side with no entry for the period gets a null score, even when the other side has one.
     */
    private fun mapScoreNullableProxy(stat: PlayerProxyMatchStatsData?, otherStat: PlayerProxyMatchStatsData?): MatchScoreEntity? {
        return stat?.let { mapScoreLive(it, otherStat) }
    }

    /**
     * The points string is kept as received. isHighest is a strict comparison, so 20 against 18
     * marks home true and away false, while 20 against 20 leaves both false.
     */
    private fun mapScoreLive(stat: PlayerProxyMatchStatsData, otherStat: PlayerProxyMatchStatsData?) = MatchScoreEntity(
            points = stat.points,
            isHighest = getPoints(stat) > getPoints(otherStat)
    )

    /**
     * A missing stat, missing points or a non-numeric value counts as 0. This means any positive
     * score beats a side with no data.
     */
    private fun getPoints(stat: PlayerProxyMatchStatsData?) : Int {
        return stat?.points?.toIntOrNull() ?: 0
    }
}
