/*
 * Turns raw NBL shot records for a match into per-team shot charts split by period. mapShots first
 * sorts every record into a home or away bucket. It does this either by comparing the record's
 * team id with each team's id (ignoring case) or by treating team number "1" as home and any other
 * value as away. Each bucket is then wrapped with its team, and its shots are filed into quarter 1
 * to 4 or overtime lists through PeriodDataMapper. Records whose coordinates cannot be parsed, or
 * that sit at (0, 0), are dropped.
 */
package com.jalrelix.matchcenter.summary.nbl.data.mapper

import com.jalrelix.match.core.entity.MatchEntity
import com.jalrelix.match.core.entity.PeriodEntity
import com.jalrelix.match.core.entity.TeamEntity
import com.jalrelix.match.nbl.data.mapper.PeriodDataMapper
import com.jalrelix.matchcenter.summary.nbl.core.entity.ShotEntity
import com.jalrelix.matchcenter.summary.nbl.core.entity.ShotsEntity
import com.jalrelix.matchcenter.summary.nbl.core.entity.TeamShotsEntity
import com.jalrelix.matchcenter.summary.nbl.data.entity.NblShotData
import kotlin.math.roundToInt

class NblShotsDataMapper(
    private val periodDataMapper: PeriodDataMapper,
) {

    fun mapShots(
        match: MatchEntity,
        shots: List<NblShotData>,
        useTeamId: Boolean,
    ): List<TeamShotsEntity> {
        val homeTeamShots = mutableListOf<NblShotData>()
        val awayTeamShots = mutableListOf<NblShotData>()
        shots.forEach { shot ->
            if (useTeamId) {
                // With team ids, a shot matching neither team lands in no bucket and is lost,
                // while a shot matching both teams is added to both buckets.
                mapTeamShots(match.homeTeam, shot, homeTeamShots)
                mapTeamShots(match.awayTeam, shot, awayTeamShots)
            } else {
                if (shot.teamNumber == "1") {
                    homeTeamShots.add(shot)
                } else {
                    awayTeamShots.add(shot)
                }
            }
        }
        // listOfNotNull drops a side whose team is null, so the result can hold zero, one or two
        // entries.
        return listOfNotNull(
            mapTeamShots(match.homeTeam, homeTeamShots),
            mapTeamShots(match.awayTeam, awayTeamShots)
        )
    }

    private fun mapTeamShots(
        team: TeamEntity?,
        shot: NblShotData,
        shots: MutableList<NblShotData>
    ) {
        val isMatchingTeam = team?.id?.equals(shot.teamId, ignoreCase = true) == true
        if (isMatchingTeam) {
            shots.add(shot)
        }
    }

    private fun mapTeamShots(team: TeamEntity?, shots: List<NblShotData>): TeamShotsEntity? {
        if (team == null) {
            return null
        }
        return TeamShotsEntity(
            team,
            mapShots(shots)
        )
    }

    private fun mapShots(
        shots: List<NblShotData>,
    ): ShotsEntity {
        val quarter1 = mutableListOf<ShotEntity>()
        val quarter2 = mutableListOf<ShotEntity>()
        val quarter3 = mutableListOf<ShotEntity>()
        val quarter4 = mutableListOf<ShotEntity>()
        val overtime = mutableListOf<ShotEntity>()
        for (shot in shots) {
            // Shots rejected by mapShot are skipped before their period is looked up.
            val shotEntity = mapShot(shot) ?: continue
            val period =
                periodDataMapper.mapPeriods(shot.period, shot.periodType)
            // The when serves as an expression choosing the target list, so it must cover every
            // PeriodEntity case; apply then appends the shot to that list.
            when (period) {
                is PeriodEntity.QUARTER1 -> quarter1
                is PeriodEntity.QUARTER2 -> quarter2
                is PeriodEntity.QUARTER3 -> quarter3
                is PeriodEntity.QUARTER4 -> quarter4
                is PeriodEntity.Overtime -> overtime
            }.apply {
                add(shotEntity)
            }
        }
        return ShotsEntity(
            quarter1 = quarter1,
            quarter2 = quarter2,
            quarter3 = quarter3,
            quarter4 = quarter4,
            overtime = overtime,
        )
    }

    private fun mapShot(
        shot: NblShotData,
    ): ShotEntity? {
        // Each coordinate is tried as an integer first, then as a decimal rounded to the nearest
        // integer, so "49.6" becomes 50. Null or non-numeric text rejects the shot.
        val x = shot.x.orEmpty().toIntOrNull() ?: shot.x.orEmpty().toFloatOrNull()?.roundToInt() ?: return null
        val y = shot.y.orEmpty().toIntOrNull() ?: shot.y.orEmpty().toFloatOrNull()?.roundToInt() ?: return null
        // Only a shot at exactly (0, 0) is discarded; (0, 5) is kept.
        if (x == 0 && y == 0) {
            return null
        }
        // isSuccess is true only for the exact string "1". isLeftSide uses x <= 50, so x = 50
        // counts as left and x = 51 as right.
        return ShotEntity(
            x = x,
            y = y,
            isSuccess = SUCCESS == shot.success,
            isLeftSide = x <= 50,
        )
    }

    companion object {
        private const val SUCCESS = "1"
    }

}
