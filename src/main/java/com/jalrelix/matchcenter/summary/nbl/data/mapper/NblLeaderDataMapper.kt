/*
 * Builds leader pairs for points, rebounds and assists from either a completed-match leader list
 * or live box-score data. For each stat type, the top player on each side is found by parsing that
 * stat's string as an integer. The pair is then ordered so the higher value comes first, and types
 * where neither side has a leader are dropped. In live data, home and away are list positions 0
 * and 1, and player identity is looked up in team info by person number.
 */
package com.jalrelix.matchcenter.summary.nbl.data.mapper

import com.jalrelix.match.core.entity.MatchEntity
import com.jalrelix.match.nbl.data.entity.PlayerDetailData
import com.jalrelix.match.nbl.data.entity.PlayerProxyMatchStatsData
import com.jalrelix.match.nbl.data.entity.ProxyMatchBoxData
import com.jalrelix.match.nbl.data.entity.ProxyTeamsData
import com.jalrelix.match.nbl.data.entity.TeamInfoData
import com.jalrelix.matchcenter.summary.nbl.core.entity.LeaderEntity
import com.jalrelix.matchcenter.summary.nbl.core.entity.LeadersEntity
import com.jalrelix.matchcenter.summary.nbl.data.entity.NblLeaderData

class NblLeaderDataMapper {
    fun mapGameLeaders(match: MatchEntity, leaders: List<NblLeaderData>): List<LeadersEntity> {
        val home = match.homeTeam
        val away = match.awayTeam

        // Leaders are matched to a team by a case-insensitive teamId comparison. A team with a
        // null id gives a null list, so that side never gets a leader.
        val home1 = home?.id?.let { id -> leaders.filter { id.equals(it.teamId, true) } }
        val away1 = away?.id?.let { id -> leaders.filter { id.equals(it.teamId, true) } }

        // Yields at most one entry per Type, in enum order; mapNotNull removes types with no
        // leader on either side.
        return LeadersEntity.Type.values().mapNotNull { type ->
            mapLeaders(
                home1,
                away1,
                type
            )
        }
    }

    private fun mapLeaders(
        homeTeamLeaders: List<NblLeaderData>?,
        awayTeamLeaders: List<NblLeaderData>?,
        type: LeadersEntity.Type
    ): LeadersEntity? {
        val home = mapLeader(homeTeamLeaders, type)
        val away = mapLeader(awayTeamLeaders, type)

        return if (home != null || away != null) {
            val homeLeaderValue = mapValue(home?.value) ?: 0
            val awayLeaderValue = mapValue(away?.value) ?: 0

            // Missing or non-numeric values count as 0, and a tie keeps home first. For example,
            // home 18 and away 25 give LeadersEntity(type, away, home), so the first slot holds
            // the higher value rather than always the home team.
            if (homeLeaderValue < awayLeaderValue) {
                LeadersEntity(type, away, home)
            } else {
                LeadersEntity(type, home, away)
            }
        } else null
    }

    private fun mapLeader(leaders: List<NblLeaderData>?, type: LeadersEntity.Type): LeaderEntity? {
        // An empty or null list gives null. If every stat is missing or non-numeric, all players
        // score 0 and maxByOrNull returns the first one, so a leader is still produced with a null
        // or raw value.
        val leader = leaders?.maxByOrNull { leader ->
            getValue(leader, type)
                ?.let {
                    mapValue(it)
                } ?: 0
        }
        return leader?.let {
            LeaderEntity(
                personId = leader.personId,
                firstName = leader.firstName,
                familyName = leader.familyName,
                photo = leader.images?.photo?.logo?.url,
                teamName = leader.teamName,
                position = leader.playingPosition,
                value = getValue(leader, type)
            )
        }
    }

    private fun getValue(leader: NblLeaderData, type: LeadersEntity.Type): String? =
        when (type) {
            LeadersEntity.Type.POINTS -> leader.points
            LeadersEntity.Type.REBOUNDS -> leader.reboundsTotal
            LeadersEntity.Type.ASSISTS -> leader.assists
        }

    /**
     * Only whole-number strings parse; values such as "12.5" or an empty string become null, which
     * callers treat as 0.
     */
    private fun mapValue(value: String?): Int? {
        return value?.toIntOrNull()
    }

    fun mapGameLeadersLive(data: ProxyMatchBoxData, teamInfo: ProxyTeamsData): List<LeadersEntity> {
        // Position 0 is taken as home and 1 as away. List.get throws if teams has fewer than two
        // entries, although a null teams list just gives null.
        val homeTeamLeaders = data.teams?.get(0)?.total?.players
        val awayTeamLeaders = data.teams?.get(1)?.total?.players
        val homeTeamData = teamInfo.teams?.get(0)
        val awayTeamData = teamInfo.teams?.get(1)

        return LeadersEntity.Type.values().mapNotNull { type ->
            mapLeadersLive(
                homeTeamLeaders,
                awayTeamLeaders,
                type,
                homeTeamData,
                awayTeamData
            )
        }
    }

    private fun mapLeadersLive(
        homeTeamLeaders: List<PlayerProxyMatchStatsData>?,
        awayTeamLeaders: List<PlayerProxyMatchStatsData>?,
        type: LeadersEntity.Type,
        homeTeamData: TeamInfoData?,
        awayTeamData: TeamInfoData?
    ): LeadersEntity? {
        val home = mapLeaderLive(homeTeamLeaders, type, homeTeamData)
        val away = mapLeaderLive(awayTeamLeaders, type, awayTeamData)

        return if (home != null || away != null) {
            val homeLeaderValue = mapValue(home?.value) ?: 0
            val awayLeaderValue = mapValue(away?.value) ?: 0

            if (homeLeaderValue < awayLeaderValue) {
                LeadersEntity(type, away, home)
            } else {
                LeadersEntity(type, home, away)
            }
        } else null
    }

    private fun mapLeaderLive(
        leaders: List<PlayerProxyMatchStatsData>?,
        type: LeadersEntity.Type,
        teamData: TeamInfoData?
    ): LeaderEntity? {
        // Uses the same ranking as mapLeader: unparsable stats count as 0, and the earliest of
        // equal maxima wins.
        val leader = leaders?.maxByOrNull { leader ->
            mapValue(getValue(leader, type)) ?: 0
        }
        return leader?.let {
            // The player is joined to team info by personNumber. If nothing matches, the identity
            // fields stay null, while the team name and stat value are still filled in.
            val playerData = if (teamData == null) null else teamData.players?.firstOrNull { player ->
                player.personNumber == leader.personNumber
            }
            LeaderEntity(
                personId = playerData?.personId,
                firstName = playerData?.firstName,
                familyName = playerData?.familyName,
                photo = playerData?.photo?.logo?.url,
                teamName = teamData?.detail?.teamName,
                position = playerData?.playingPosition,
                value = getValue(leader, type)
            )
        }
    }

    /**
     * Uses the same type-to-field mapping as the NblLeaderData overload, applied to live
     * per-player stats.
     */
    private fun getValue(leader: PlayerProxyMatchStatsData, type: LeadersEntity.Type): String? =
        when (type) {
            LeadersEntity.Type.POINTS -> leader.points
            LeadersEntity.Type.REBOUNDS -> leader.reboundsTotal
            LeadersEntity.Type.ASSISTS -> leader.assists
        }
}
