/*
 * Turns two shapes of player-leaderboard payload into lists of `StatisticPlayersEntity`, one per
 * statistic category. `mapStatisticPlayers` reads a map keyed by statistic name and takes team
 * logo and colour from the remote config. `mapStatisticPlayersOne` reads fixed per-category lists
 * through `getStatOne` and takes the colour from a team list. The first path keeps a null slot for
 * each key it cannot use, while the second simply leaves such categories out.
 */
package com.jalrelix.statistic.players.data.mapper

import android.graphics.Color
import com.google.gson.internal.LinkedTreeMap
import com.jalrelix.config.core.entity.RemoteConfigEntity
import com.jalrelix.nbl1.api.data.datasource.cdn.entity.TeamOneData
import com.jalrelix.statistic.players.core.entity.PlayerEntity
import com.jalrelix.statistic.players.core.entity.StatisticPlayersEntity
import com.jalrelix.statistic.players.data.entity.NblStatisticPlayerData
import com.jalrelix.statistic.players.data.entity.StatisticPlayerOneData
import com.jalrelix.statistic.players.data.entity.StatisticPlayerOneItemData

/**
 * Holds no state, so one instance can be shared.
 */
class StatisticPlayersDataMapper {

    /**
     * Returns one element per map entry, in the map's iteration order. An entry whose key matches
     * no `Type` name, or whose data is null or empty, becomes null rather than being dropped, so
     * callers must filter. For example, the key "sPointsAverage" lowercases to "spointsaverage",
     * which contains "points" and so matches POINTS. If a key contains several constant names, the
     * first constant in declaration order wins.
     */
    fun mapStatisticPlayers(
        statsPlayers: LinkedTreeMap<String, NblStatisticPlayerData>,
        remoteConfig: RemoteConfigEntity
    ): List<StatisticPlayersEntity?> {
        return statsPlayers.map { stat ->

            val players = stat.value.data?.map { player ->
                PlayerEntity(
                    id = player.personId,
                    name = player.personName,
                    image = player.images?.photo?.image?.url,
                    sAssistsAverage = player.sAssistsAverage,
                    sBlocksAverage = player.sBlocksAverage,
                    sPointsAverage = player.sPointsAverage,
                    sReboundsTotalAverage = player.sReboundsTotalAverage,
                    sStealsAverage = player.sStealsAverage,
                    sThreePointersMadeAverage = player.sThreePointersMadeAverage,
                    teamId = player.teamId,
                    teamName = player.teamName,
                )
            }

            // The stat key is matched to a type by containing the type's name
            val type = stat.key
                .lowercase()

                .let { statName ->
                    StatisticPlayersEntity.Type.values().firstOrNull { statName.contains(it.name.lowercase()) }
                }

            // The logo and colour come from the first player's team, so the whole list is shown
            // with that single team's branding.
            val team = remoteConfig.teams.firstOrNull { it.id == players?.firstOrNull()?.teamId }


            // Both a recognised type and at least one player are needed; otherwise the slot is
            // null.
            return@map if (type != null && !players.isNullOrEmpty()) {
                StatisticPlayersEntity(
                    players = players,
                    teamImage = team?.logo,
                    teamColor = team?.color,
                    type = type
                )
            } else {
                null
            }
        }
    }

    /**
     * Builds the categories in a fixed order: POINTS, REBOUNDS, ASSISTS, BLOCKS, STEALS, POINTERS.
     * A category whose list is null or empty is skipped, so the result holds between zero and six
     * entries and never contains null.
     */
    fun mapStatisticPlayersOne(
        statsPlayers: StatisticPlayerOneData,
        teams: List<TeamOneData>
    ): List<StatisticPlayersEntity> {

        val result: MutableList<StatisticPlayersEntity> = mutableListOf()

        getStatOne(
            type = StatisticPlayersEntity.Type.POINTS,
            stats = statsPlayers.pointsPerGame,
            teams = teams
        )?.let(result::add)

        getStatOne(
            type = StatisticPlayersEntity.Type.REBOUNDS,
            stats = statsPlayers.reboundsPerGame,
            teams = teams
        )?.let(result::add)

        getStatOne(
            type = StatisticPlayersEntity.Type.ASSISTS,
            stats = statsPlayers.assistsPerGame,
            teams = teams
        )?.let(result::add)

        getStatOne(
            type = StatisticPlayersEntity.Type.BLOCKS,
            stats = statsPlayers.blocksPerGame,
            teams = teams
        )?.let(result::add)

        getStatOne(
            type = StatisticPlayersEntity.Type.STEALS,
            stats = statsPlayers.stealsPerGame,
            teams = teams
        )?.let(result::add)

        // POINTERS is fed from the three-pointers-made list rather than a per-game list.
        getStatOne(
            type = StatisticPlayersEntity.Type.POINTERS,
            stats = statsPlayers.pointsThreeMade,
            teams = teams
        )?.let(result::add)

        return result

    }

    /**
     * Converts one category's rows. It returns null when the list is null or empty so that the
     * caller's `?.let(result::add)` skips the category.
     */
    private fun getStatOne(
        type: StatisticPlayersEntity.Type,
        stats: List<StatisticPlayerOneItemData>?,
        teams: List<TeamOneData>
    ): StatisticPlayersEntity? {

        // Every player gets all six averages, whatever the category, so the screen can show any of
        // them.
        val players = stats?.map { player ->
            PlayerEntity(
                id = player.personId,
                name = player.playerDetails?.nameFull,
                image = player.playerDetails?.images?.firstOrNull()?.url,
                teamId = player.teamId,
                teamName = player.teamDetails?.nameFull,
                teamLogo = player.teamDetails?.images?.firstOrNull()?.url,
                sAssistsAverage = player.statistics?.assistsPerGame,
                sBlocksAverage = player.statistics?.blocksPerGame,
                sPointsAverage = player.statistics?.pointsPerGame,
                sReboundsTotalAverage = player.statistics?.reboundsPerGame,
                sStealsAverage = player.statistics?.stealsPerGame,
                sThreePointersMadeAverage = player.statistics?.threePointersMade
            )
        }

        // The team is matched on the first player's `teamId`, and it is used only for the colour.
        val teamOne = teams.firstOrNull { it.teamId == players?.firstOrNull()?.teamId }

        return if (players.isNullOrEmpty()) {
            null
        } else {
            // The image is the first player's own team logo, not the matched team's. If no team
            // matches or it has no primary colour, the colour falls back to `Color.BLACK`;
            // otherwise the string, such as "#C8102E", is parsed by `Color.parseColor`.
            StatisticPlayersEntity(
                players = players,
                teamImage = players.firstOrNull()?.teamLogo,
                teamColor = teamOne?.primaryColor?.let(Color::parseColor) ?: Color.BLACK,
                type = type
            )
        }
    }

}
