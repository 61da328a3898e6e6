/*
 * Builds display-ready standings rows from two shapes of standings data. Each row is joined with
 * team info from remote config and, when available, a sports-bet win price. Both methods find the
 * config team by case-insensitive id and get a betting name from getTeamNameById. That name is
 * then matched against the outcome list. The flat form keeps input order and leaves rank null,
 * while the nested form takes rank from position, divides percentages by 100 and sorts.
 */
package com.jalrelix.standings.data.mapper

import com.jalrelix.config.core.entity.RemoteConfigEntity
import com.jalrelix.sportsbet.data.entity.SportsBetOutcomeData
import com.jalrelix.standings.core.entity.StandingBettingEntity
import com.jalrelix.standings.core.entity.StandingsEntity
import com.jalrelix.standings.data.entity.StandingsData
import com.jalrelix.standings.data.entity.StandingsOneData

class StandingsMapper {

    /**
     * Team name, logo and accent colour come only from remote config, so a team id absent from
     * config leaves all three null. Rows keep the input order.
     */
    fun mapStandings(
        standings: List<StandingsData>,
        live: Boolean,
        remoteConfig: RemoteConfigEntity,
        teamsBetting: List<SportsBetOutcomeData>?,
        favoriteTeamId: String?,
    ): List<StandingsEntity> {
        val result = mutableListOf<StandingsEntity>()
        standings.forEach { item ->
            val team = remoteConfig.teams.find { it.id.equals(item.teamId, ignoreCase = true) }
            val teamName = remoteConfig.sportsBet.getTeamNameById(item.teamId)
            // Betting needs a resolved name, a non-null outcome list and a matching outcome with a
            // winPrice. Names match case-insensitively, and the first match wins when names
            // repeat.
            val teamBetting = if (teamName != null && teamsBetting != null) {
                teamsBetting.firstOrNull { teamName.equals(it.name, ignoreCase = true) }
            } else {
                null
            }
            // last3 keeps the final three entries of last5, or all of them when there are fewer.
            // isFavorite is false when either id is null.
            result += StandingsEntity(
                rank = null,
                teamId = item.teamId.orEmpty(),
                teamName = team?.name,
                teamLogo = team?.logo,
                betting = teamBetting?.winPrice?.let { winPrice ->
                    StandingBettingEntity(winPrice, remoteConfig.sportsBet.standingBettingUrl)
                },
                played = item.played,
                percentageWon = item.percentageWon,
                matchesWon = item.won,
                matchesLost = item.lost,
                pointsFor = item.scoredFor,
                pointsAgainst = item.scoredAgainst,
                percentage = item.percentage,
                last3 = item.last5?.takeLast(3),
                streak = item.streak,
                homeWins = item.homeWins,
                homeLosses = item.homeLosses,
                awayWins = item.awayWins,
                awayLosses = item.awayLosses,
                isFavorite = item.teamId?.equals(favoriteTeamId, ignoreCase = true) == true,
                accentColor = team?.color,
            )
        }

        return result
    }

    /**
     * Name and logo come from the row's own teamDetails (the first image's url), and only the
     * accent colour comes from remote config.
     */
    fun mapStandingsOne(
        standings: List<StandingsOneData>,
        teamsBetting: List<SportsBetOutcomeData>?,
        favoriteTeamId: String?,
        remoteConfig: RemoteConfigEntity,
    ): List<StandingsEntity> {
        // sortedBy is stable, so rows sharing a rank keep their input order.
        return standings
            .map {
                val team = remoteConfig.teams.find { team ->
                    team.id.equals(it.teamDetails?.teamId, ignoreCase = true)
                }
                val teamName = remoteConfig.sportsBet.getTeamNameById(it.teamDetails?.teamId)
                val teamBetting = if (teamName != null && teamsBetting != null) {
                    teamsBetting.firstOrNull { teamName.equals(it.name, ignoreCase = true) }
                } else {
                    null
                }
                // A missing position becomes rank 0, which sorts it ahead of every positive rank.
                // The percentages are divided by 100, so 75 becomes 0.75, and a missing percentage
                // becomes 0 rather than null.
                StandingsEntity(
                    rank = it.position ?: 0,
                    teamId = it.teamDetails?.teamId.orEmpty(),
                    teamName = it.teamDetails?.nameFull,
                    teamLogo = it.teamDetails?.images?.firstOrNull()?.url,
                    betting = teamBetting?.winPrice?.let { winPrice ->
                        StandingBettingEntity(winPrice, remoteConfig.sportsBet.standingBettingUrl)
                    },
                    played = it.stats?.played,
                    percentageWon = ((it.stats?.percentageWon ?: 0f) / 100f),
                    matchesWon = it.stats?.won,
                    matchesLost = it.stats?.lost,
                    pointsFor = it.stats?.scoredFor,
                    pointsAgainst = it.stats?.scoredAgainst,
                    percentage = ((it.stats?.percentage ?: 0f) / 100f),
                    last3 = it.stats?.last5?.takeLast(3),
                    streak = it.stats?.streak,
                    homeWins = it.stats?.homeWins,
                    homeLosses = it.stats?.homeLosses,
                    awayWins = it.stats?.awayWins,
                    awayLosses = it.stats?.awayLosses,
                    isFavorite = it.teamDetails?.teamId?.equals(favoriteTeamId, ignoreCase = true) == true,
                    accentColor = team?.color,
                )
            }
            .sortedBy { it.rank }
    }

}
