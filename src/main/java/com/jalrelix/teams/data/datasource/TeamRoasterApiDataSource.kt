/*
 * Declares remote calls that return raw data for TeamRoaster screens. They fetch a team's list by
 * team id, then stats, details, full stats and socials for each player id, and pages of news for a
 * related player.
 */
package com.jalrelix.teams.data.datasource

import com.jalrelix.home.data.entity.MediaItemData
import com.jalrelix.teams.data.entity.TeamRoasterData
import com.jalrelix.teams.data.entity.TeamRoasterDetailsData
import com.jalrelix.teams.data.entity.TeamRoasterSocialsData
import com.jalrelix.teams.data.entity.TeamRoasterStatsData

interface TeamRoasterApiDataSource {
    suspend fun getTeamRoaster(teamId: String): List<TeamRoasterData>
    suspend fun getTeamRoasterStats(playerId: String): List<TeamRoasterStatsData>
    /**
     * Details come back as a single object, while the other calls return lists.
     */
    suspend fun getTeamRoasterDetails(playerId: String): TeamRoasterDetailsData
    suspend fun getTeamRoasterFullStats(playerId: String): List<TeamRoasterStatsData>
    suspend fun getTeamRoasterSocials(playerId: String): List<TeamRoasterSocialsData>
    suspend fun getTeamRoasterNews(page: Int, relatedPlayer: String): List<MediaItemData>
}
