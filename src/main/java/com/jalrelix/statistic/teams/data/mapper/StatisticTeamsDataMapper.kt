/*
 * Turns raw team statistics into StatisticTeamEntity lists from two source shapes. The first
 * overload joins an order list, a separate list of values and the remote config by team id, so
 * output length and sequence come from the order list. The second takes StatisticTeamsOneData
 * records that carry team details and statistics together and maps each one directly, with no
 * config lookup. Both leave fields null instead of failing when a part is missing.
 */
package com.jalrelix.statistic.teams.data.mapper

import com.jalrelix.config.core.entity.RemoteConfigEntity
import com.jalrelix.nbl1.api.data.datasource.cdn.entity.StatisticTeamsOneData
import com.jalrelix.statistic.teams.core.entity.StatisticTeamEntity
import com.jalrelix.statistic.teams.data.entity.StatisticTeamsData
import com.jalrelix.statistic.teams.data.entity.StatisticTeamsOrderData

/**
 * Holds no state, so one instance can serve any number of calls.
 */
class StatisticTeamsDataMapper {

    /**
     * Emits exactly one entity per order entry. Stats are found by a linear scan on teamId, and
     * the first match wins when ids repeat. An order entry with a null teamId matches a values
     * entry whose teamId is also null. Example: order [B, A] with values [A, B] gives entities for
     * B then A. An order entry C that is absent from values still gives an entity, but every field
     * in it is null.
     */
    fun mapStatisticTeams(
        statsTeamsOrder: List<StatisticTeamsOrderData>,
        statsTeamsValues: List<StatisticTeamsData>,
        remoteConfig: RemoteConfigEntity,
    ): List<StatisticTeamEntity> =
        statsTeamsOrder.map { order ->
            val stats = statsTeamsValues.firstOrNull { it.teamId == order.teamId }
            // Config ids are compared as strings, so an id of 42 matches teamId "42". When no
            // stats were found the right side is null. toString() never returns null, so nothing
            // matches and team stays null.
            val team = remoteConfig.teams.firstOrNull { it.id.toString() == stats?.teamId }
            // The name prefers the config entry and falls back to the name in the stats. The logo
            // comes only from config, so teams missing there have no logo. Every numeric field is
            // copied unchanged.
            StatisticTeamEntity(
                teamId = stats?.teamId,
                teamName = team?.name ?: stats?.teamName,
                teamLogo = team?.logo,
                sGames = stats?.sGames,
                sPointsAverage = stats?.sPointsAverage,
                sReboundsTotalAverage = stats?.sReboundsTotalAverage,
                sAssistsAverage = stats?.sAssistsAverage,
                sStealsAverage = stats?.sStealsAverage,
                sBlocksAverage = stats?.sBlocksAverage,
                sFieldGoalsPercentage = stats?.sFieldGoalsPercentage,
                sThreePointersPercentage = stats?.sThreePointersPercentage,
                sFreeThrowsPercentage = stats?.sFreeThrowsPercentage,
                sReboundsOffensiveAverage = stats?.sReboundsOffensiveAverage,
                sReboundsDefensiveAverage = stats?.sReboundsDefensiveAverage,
                sTurnoversAverage = stats?.sTurnoversAverage,
                sFoulsPersonalAverage = stats?.sFoulsPersonalAverage,
                sPoints = stats?.sPoints,
                sReboundsTotal = stats?.sReboundsTotal,
                sAssists = stats?.sAssists,
                sSteals = stats?.sSteals,
                sBlocks = stats?.sBlocks,
                sFieldGoalsMade = stats?.sFieldGoalsMade,
                sFieldGoalsAttempted = stats?.sFieldGoalsAttempted,
                sThreePointersMade = stats?.sThreePointersMade,
                sThreePointersAttempted = stats?.sThreePointersAttempted,
                sFreeThrowsMade = stats?.sFreeThrowsMade,
                sFreeThrowsAttempted = stats?.sFreeThrowsAttempted,
                sReboundsOffensive = stats?.sReboundsOffensive,
                sReboundsDefensive = stats?.sReboundsDefensive,
                sTurnovers = stats?.sTurnovers,
                sFoulsPersonal = stats?.sFoulsPersonal,
            )
        }

    /**
     * Maps each record one-to-one in input order. Identity, full name and the first image's URL
     * come from teamDetails. Source names differ: pointsThree* feeds the sThreePointers* fields,
     * rebounds feeds sReboundsTotal, and *PerGame feeds the *Average fields.
     */
    fun mapStatisticTeams(
        list: List<StatisticTeamsOneData>,
    ): List<StatisticTeamEntity> {
        return list.map { stats ->
            val team = stats.teamDetails
            // A null teamDetails, images list or statistics leaves the matching fields null rather
            // than failing. An empty images list gives a null logo.
            StatisticTeamEntity(
                teamId = team?.teamId,
                teamName = team?.nameFull,
                teamLogo = team?.images?.firstOrNull()?.url,

                sGames = stats.statistics?.games,
                sPointsAverage = stats.statistics?.pointsPerGame,
                sReboundsTotalAverage = stats.statistics?.reboundsPerGame,
                sAssistsAverage = stats.statistics?.assistsPerGame,
                sStealsAverage = stats.statistics?.stealsPerGame,
                sBlocksAverage = stats.statistics?.blocksPerGame,
                sFieldGoalsPercentage = stats.statistics?.fieldGoalsPercentage,
                sThreePointersPercentage = stats.statistics?.pointsThreePercentage,
                sFreeThrowsPercentage = stats.statistics?.freeThrowsPercentage,
                sReboundsOffensiveAverage = stats.statistics?.reboundsOffensivePerGame,
                sReboundsDefensiveAverage = stats.statistics?.reboundsDefensivePerGame,
                sTurnoversAverage = stats.statistics?.turnoversPerGame,
                sFoulsPersonalAverage = stats.statistics?.foulsPersonalPerGame,
                sPoints = stats.statistics?.points,
                sReboundsTotal = stats.statistics?.rebounds,
                sAssists = stats.statistics?.assists,
                sSteals = stats.statistics?.steals,
                sBlocks = stats.statistics?.blocks,
                sFieldGoalsMade = stats.statistics?.fieldGoalsMade,
                sFieldGoalsAttempted = stats.statistics?.fieldGoalsAttempted,
                sThreePointersMade = stats.statistics?.pointsThreeMade,
                sThreePointersAttempted = stats.statistics?.pointsThreeAttempted,
                sFreeThrowsMade = stats.statistics?.freeThrowsMade,
                sFreeThrowsAttempted = stats.statistics?.freeThrowsAttempted,
                sReboundsOffensive = stats.statistics?.reboundsOffensive,
                sReboundsDefensive = stats.statistics?.reboundsDefensive,
                sTurnovers = stats.statistics?.turnovers,
                sFoulsPersonal = stats.statistics?.foulsPersonal,
            )
        }
    }

}
