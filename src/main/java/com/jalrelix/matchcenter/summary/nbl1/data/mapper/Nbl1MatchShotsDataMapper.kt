/*
 * Turns raw NBL1 shot events and per-period shooting statistics into per-team entities for the
 * match's home and away sides. The shot path keeps only events of type "2pt" or "3pt"
 * (case-insensitive) and splits them by team id. It then drops shots without usable coordinates
 * and groups the rest by period into four quarters plus overtime. The statistics path indexes
 * records by team and period, takes one record per quarter and merges every overtime period into a
 * single total through ShotsStatUtils. Both paths resolve period ids through the injected period
 * mapper, and a null team yields no entity for that side.
 */
package com.jalrelix.matchcenter.summary.nbl1.data.mapper

import com.jalrelix.match.core.entity.MatchEntity
import com.jalrelix.match.core.entity.PeriodEntity
import com.jalrelix.match.core.entity.TeamEntity
import com.jalrelix.match.nbl1.data.mapper.Nbl1PeriodDataMapper
import com.jalrelix.matchcenter.summary.nbl.core.entity.ShotEntity
import com.jalrelix.matchcenter.summary.nbl.core.entity.ShotsEntity
import com.jalrelix.matchcenter.summary.nbl.core.entity.ShotsStatEntity
import com.jalrelix.matchcenter.summary.nbl.core.entity.ShotsStatsEntity
import com.jalrelix.matchcenter.summary.nbl.core.entity.TeamShotsEntity
import com.jalrelix.matchcenter.summary.nbl.core.entity.TeamShotsStatsEntity
import com.jalrelix.matchcenter.summary.nbl.core.entity.TeamsShotsStatsEntity
import com.jalrelix.matchcenter.summary.nbl.core.utils.ShotsStatUtils
import com.jalrelix.matchcenter.summary.nbl1.data.entity.Nbl1MatchShotData
import com.jalrelix.matchcenter.summary.nbl1.data.entity.Nbl1MatchShotsStatsData
import kotlin.math.roundToInt

internal class Nbl1MatchShotsDataMapper(private val periodDataMapper: Nbl1PeriodDataMapper) {

    fun mapShots(match: MatchEntity, shots: List<Nbl1MatchShotData>): List<TeamShotsEntity> {
        val homeShots = mutableListOf<Nbl1MatchShotData>()
        val awayShots = mutableListOf<Nbl1MatchShotData>()

        for (shot in shots) {
            when {
                // Other event types are ignored. Each kept shot is offered to both teams, and a
                // case-insensitive team id match picks the list, so a shot whose team matches
                // neither side is dropped.
                shot.eventType.equals("2pt", true) || shot.eventType.equals("3pt", true) -> {
                    mapTeamShots(match.homeTeam, shot, homeShots)
                    mapTeamShots(match.awayTeam, shot, awayShots)
                }
            }
        }
        // When a team is null its entry is omitted, so the list can hold a single element and
        // index 0 is not guaranteed to be the home team.
        return listOfNotNull(
            mapTeamShots(match.homeTeam, homeShots),
            mapTeamShots(match.awayTeam, awayShots)
        )
    }

    fun mapShotsStats(match: MatchEntity, shotsStats: List<Nbl1MatchShotsStatsData>): TeamsShotsStatsEntity {
        val homeShotsStats = mutableMapOf<PeriodEntity, Nbl1MatchShotsStatsData>()
        val awayShotsStats = mutableMapOf<PeriodEntity, Nbl1MatchShotsStatsData>()

        for (shotsStat in shotsStats) {
            val period = periodDataMapper.mapPeriod(shotsStat.periodId)
            when {
                // The home team is checked first, so a record whose team id matches both sides
                // goes to home. A second record for the same team and period replaces the earlier
                // one.
                match.homeTeam?.id?.equals(shotsStat.teamId, true) == true -> homeShotsStats[period] = shotsStat
                match.awayTeam?.id?.equals(shotsStat.teamId, true) == true -> awayShotsStats[period] = shotsStat
            }
        }
        return TeamsShotsStatsEntity(
            first = mapTeamShotsStats(match.homeTeam, homeShotsStats),
            second = mapTeamShotsStats(match.awayTeam, awayShotsStats)
        )
    }

    private fun mapTeamShots(
        team: TeamEntity?,
        shot: Nbl1MatchShotData,
        shots: MutableList<Nbl1MatchShotData>
    ) {
        when {
            team?.id?.equals(shot.teamId, true) == true -> shots.add(shot)
        }
    }

    private fun mapTeamShots(
        team: TeamEntity?,
        shot: Nbl1MatchShotsStatsData,
        shots: MutableList<Nbl1MatchShotsStatsData>
    ) {
        when {
            team?.id?.equals(shot.teamId, true) == true -> shots.add(shot)
        }
    }

    private fun mapTeamShots(
        team: TeamEntity?,
        shots: List<Nbl1MatchShotData>
    ): TeamShotsEntity? {
        // Returns null for a null team even when shots were collected for it.
        return team?.let {
            TeamShotsEntity(
                team = team,
                shots = mapShots(shots)
            )
        }
    }

    private fun mapShots(shots: List<Nbl1MatchShotData>): ShotsEntity {
        val q1Shots = mutableListOf<ShotEntity>()
        val q2Shots = mutableListOf<ShotEntity>()
        val q3Shots = mutableListOf<ShotEntity>()
        val q4Shots = mutableListOf<ShotEntity>()
        val otShots = mutableListOf<ShotEntity>()

        shots.forEach { shot ->
            val data = mapShot(shot) ?: return@forEach
            // A shot whose period matches none of these branches is not added to any bucket.
            when (periodDataMapper.mapPeriod(shot.periodId)) {
                is PeriodEntity.QUARTER1 -> q1Shots.add(data)
                is PeriodEntity.QUARTER2 -> q2Shots.add(data)
                is PeriodEntity.QUARTER3 -> q3Shots.add(data)
                is PeriodEntity.QUARTER4 -> q4Shots.add(data)
                is PeriodEntity.Overtime -> otShots.add(data)
            }
        }

        return ShotsEntity(
            quarter1 = q1Shots,
            quarter2 = q2Shots,
            quarter3 = q3Shots,
            quarter4 = q4Shots,
            overtime = otShots
        )
    }

    private fun mapShot(shot: Nbl1MatchShotData): ShotEntity? {
        // Coordinates are parsed as floats and rounded, so "37.6" becomes 38. A null or unparsable
        // value drops the shot.
        val x = shot.x?.toFloatOrNull()?.roundToInt() ?: return null
        val y = shot.y?.toFloatOrNull()?.roundToInt() ?: return null

        // The point (0, 0) is treated as an unknown position, but a shot with only one zero
        // coordinate is kept.
        if (x == 0 && y == 0) {
            return null
        }

        return ShotEntity(
            x = x,
            y = y,
            isSuccess = shot.success == true,
            isLeftSide = x <= 50
        )
    }

    private fun mapTeamShotsStats(
        team: TeamEntity?,
        shotsStats: Map<PeriodEntity, Nbl1MatchShotsStatsData>
    ): TeamShotsStatsEntity? {
        return team?.let {
            TeamShotsStatsEntity(
                team = team,
                shotsStats = mapShotsStats(shotsStats)
            )
        }
    }

    private fun mapShotsStats(shotsStats: Map<PeriodEntity, Nbl1MatchShotsStatsData>): ShotsStatsEntity {

        // A quarter with no record for this team maps to null rather than to zero counts.
        val q1 = mapShotsStat(shotsStats[PeriodEntity.QUARTER1])
        val q2 = mapShotsStat(shotsStats[PeriodEntity.QUARTER2])
        val q3 = mapShotsStat(shotsStats[PeriodEntity.QUARTER3])
        val q4 = mapShotsStat(shotsStats[PeriodEntity.QUARTER4])

        // Collects the stats of every overtime period. Quarter and TOTAL entries are skipped here
        // because they are handled above or not shown.
        val overtimeStats = shotsStats.mapNotNull { (period, stats) ->
            when (period) {
                is PeriodEntity.Overtime -> mapShotsStat(stats)
                is PeriodEntity.Quarters -> null
                PeriodEntity.TOTAL -> null
            }
        }
        val overtime = ShotsStatUtils.sumShotsStats(overtimeStats)

        return ShotsStatsEntity(q1, q2, q3, q4, overtime)
    }

    private fun mapShotsStat(stats: Nbl1MatchShotsStatsData?): ShotsStatEntity? {
        return stats?.let {
            // A record with null statistics still yields an entity, with every count null. Each
            // count that is not integer text becomes null on its own, so "12" maps to 12 while
            // "12.0" maps to null.
            val shotsStat = it.statistics
            ShotsStatEntity(
                freeThrowsMade = shotsStat?.freeThrowsMade?.toIntOrNull(),
                freeThrowsAttempted = shotsStat?.freeThrowsAttempted?.toIntOrNull(),
                twoPointersMade = shotsStat?.twoPointersMade?.toIntOrNull(),
                twoPointersAttempted = shotsStat?.twoPointersAttempted?.toIntOrNull(),
                threePointersMade = shotsStat?.threePointersMade?.toIntOrNull(),
                threePointersAttempted = shotsStat?.threePointersAttempted?.toIntOrNull()
            )
        }
    }
}
