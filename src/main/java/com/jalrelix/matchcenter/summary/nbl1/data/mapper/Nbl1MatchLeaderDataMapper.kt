/*
 * Turns per-player leader records into one leaders entry per statistic type. Records are split by
 * case-insensitive team id, each team's top record for the type is picked, and the two picks are
 * ordered so that the higher value comes first. Values are strings parsed to Int, and a missing or
 * non-numeric value counts as 0. Types where neither team has a leader are dropped from the
 * result.
 */
package com.jalrelix.matchcenter.summary.nbl1.data.mapper

import com.jalrelix.match.core.entity.MatchEntity
import com.jalrelix.match.core.entity.TeamEntity
import com.jalrelix.matchcenter.summary.nbl.core.entity.LeaderEntity
import com.jalrelix.matchcenter.summary.nbl.core.entity.LeadersEntity
import com.jalrelix.matchcenter.summary.nbl1.data.entity.Nbl1MatchLeaderData

class Nbl1MatchLeaderDataMapper {

    /**
     * A null home or away team id leaves that side's list null, so that side gets no leader for
     * any type; records matching neither team id are ignored.
     */
    fun mapLeaders(match: MatchEntity, leaders: List<Nbl1MatchLeaderData>): List<LeadersEntity> {
        val homeTeam = match.homeTeam
        val awayTeam = match.awayTeam

        val homeTeamLeaders = homeTeam?.id?.let { id ->
            leaders.filter { id.equals(it.teamId, ignoreCase = true) }
        }
        val awayTeamLeaders = awayTeam?.id?.let { id ->
            leaders.filter { id.equals(it.teamId, ignoreCase = true) }
        }

        return LeadersEntity.Type.values().mapNotNull { type ->
            mapLeaders(homeTeam, awayTeam, homeTeamLeaders, awayTeamLeaders, type)
        }
    }

    /**
     * The returned entry's second and third slots are not fixed to home and away after the swap.
     * With home 12 and away 20, away goes first; on equal values home stays first; a lone away
     * leader moves first only when its value is above 0.
     */
    private fun mapLeaders(
        homeTeam: TeamEntity?,
        awayTeam: TeamEntity?,
        homeTeamLeaders: List<Nbl1MatchLeaderData>?,
        awayTeamLeaders: List<Nbl1MatchLeaderData>?,
        type: LeadersEntity.Type,
    ): LeadersEntity? {
        var homeTeamLeader: LeaderEntity? = mapLeader(homeTeam, homeTeamLeaders, type)
        var awayTeamLeader: LeaderEntity? = mapLeader(awayTeam, awayTeamLeaders, type)

        return if (homeTeamLeader != null || awayTeamLeader != null) {
            // The leader with the higher value goes first
            if (mapValue(homeTeamLeader?.value) ?: 0
                < mapValue(awayTeamLeader?.value) ?: 0
            ) {
                val tmp = homeTeamLeader
                homeTeamLeader = awayTeamLeader
                awayTeamLeader = tmp
            }
            LeadersEntity(type, homeTeamLeader, awayTeamLeader)
        } else {
            null
        }
    }

    /**
     * An empty or null list gives null, and a one-entry list returns that entry without parsing
     * it.
     */
    private fun mapLeader(
        team: TeamEntity?,
        leaders: List<Nbl1MatchLeaderData>?,
        type: LeadersEntity.Type,
    ): LeaderEntity? {
        var leader: Nbl1MatchLeaderData? = null

        // Pick the entry with the highest value; on ties the first one wins
        leaders?.let {
            val iterator = it.iterator()
            if (iterator.hasNext()) {
                leader = iterator.next()
                if (iterator.hasNext()) {
                    var maxValue = mapValue(getValue(leader!!, type)) ?: 0
                    // The iterator already consumed the first entry, so this loop compares only
                    // the rest. With values "8", "x", "8", "11": the "x" counts as 0, the second 8
                    // does not replace the first, and 11 wins.
                    iterator.forEach { data ->
                        val value = mapValue(getValue(data, type)) ?: 0
                        if (maxValue < value) {
                            maxValue = value
                            leader = data
                        }
                    }
                }
            }
        }

        return if (leader == null) {
            null
        } else {
            // The value passed on is the raw string rather than the parsed number, the second
            // argument is always null, and the team name comes from the team argument.
            LeaderEntity(
                leader?.personId,
                null,
                leader?.personResource?.details?.nameFullLocal,
                leader?.personResource?.details?.getImage(),
                team?.name,
                leader?.position,
                getValue(leader!!, type),
            )
        }
    }

    @Suppress("WHEN_ENUM_CAN_BE_NULL_IN_JAVA")
    private fun getValue(leader: Nbl1MatchLeaderData, type: LeadersEntity.Type): String? =
        when (type) {
            LeadersEntity.Type.POINTS -> leader.statistics?.points
            LeadersEntity.Type.REBOUNDS -> leader.statistics?.rebounds
            LeadersEntity.Type.ASSISTS -> leader.statistics?.assists
        }

    /**
     * Callers treat the null returned for absent or non-numeric text as 0.
     */
    private fun mapValue(value: String?): Int? = value?.toIntOrNull()
}
