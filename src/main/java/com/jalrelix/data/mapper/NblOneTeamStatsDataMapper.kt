/*
 * Derives team stats from the overall totals of the first stats record, or null when the list is
 * empty or has no overall entry.
 */
package com.jalrelix.data.mapper

import com.jalrelix.nbl1.api.data.datasource.cdn.entity.NblOneTeamStatsData
import com.jalrelix.teams.core.entity.TeamStatsEntity

class NblOneTeamStatsDataMapper {

    fun map(
        from: List<NblOneTeamStatsData>,
    ): TeamStatsEntity? {
        return from.firstOrNull()?.let {
            // This return null leaves map itself, not only the let block.
            val points = it.calculated?.get("OVERALL") ?: return null
            val played = points.played ?: -1
            val scored = points.scoredFor ?: -1
            // Average is scored over played, e.g. 880 over 10 gives 88.0, and zero played gives
            // 0.0 instead of dividing by zero.
            return TeamStatsEntity(
                null,
                it.position,
                points.wins,
                points.losses,
                scored,
                played,
                null,
                if (played == 0) 0.0 else scored / played.toDouble()
            )
        }
    }
}
