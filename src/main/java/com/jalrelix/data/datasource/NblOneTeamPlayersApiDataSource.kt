/*
 * Declares suspend lookups of raw player data: full stats by player id, stats and details for one
 * season, a team's players for a season, and socials that may be null. The season-scoped calls
 * take seasonId before playerId.
 */
package com.jalrelix.data.datasource

import com.jalrelix.match.nbl1.data.entity.Nbl1PlayerData
import com.jalrelix.nbl1.api.data.datasource.cdn.entity.NblOneTeamPlayerStatsData
import com.jalrelix.teams.data.entity.TeamRoasterSocialsData

interface NblOneTeamPlayersApiDataSource {

    suspend fun getTeamRoasterFullStats(
        playerId: String,
    ): List<NblOneTeamPlayerStatsData>

    suspend fun getTeamRoasterStats(
        seasonId: String,
        playerId: String,
    ): List<NblOneTeamPlayerStatsData>

    suspend fun getTeamRoasterDetails(
        seasonId: String,
        playerId: String,
    ): List<Nbl1PlayerData>

    suspend fun getTeamPlayers(
        teamId: String,
        seasonId: String,
    ): List<Nbl1PlayerData>

    suspend fun getTeamRoasterSocials(playerId: String): TeamRoasterSocialsData?
}
