/*
 * Converts optional team stats into a domain entity, deriving points per game from points scored
 * and games played.
 */
package com.jalrelix.teams.data.mapper

import com.jalrelix.teams.core.entity.TeamStatsEntity
import com.jalrelix.teams.data.entity.TeamStatsData

class TeamStatsEntityMapper() {

    fun map(from: TeamStatsData?): TeamStatsEntity? {
        if (from == null) return null
        val played = from.played ?: -1
        val scoredFor = from.scoredFor ?: -1
        // Guards against division by zero: 0 played gives 0.0. For example, 240 scored over 3
        // played gives 80.0.
        val average = if (played == 0) 0.0 else scoredFor.toDouble() / played

        return TeamStatsEntity(
            teamName = from.teamName,
            position = from.position,
            won = from.won,
            lost = from.lost,
            scoredFor = scoredFor,
            played = played,
            sportsBet = from.sportsBet,
            ppg = average,
        )
    }
}
