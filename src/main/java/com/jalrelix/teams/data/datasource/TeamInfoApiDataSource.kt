/*
 * Declares the remote calls behind team info: TeamInfoData and TeamStatsData lists for a team id,
 * and pages of team news by team name.
 */
package com.jalrelix.teams.data.datasource

import com.jalrelix.home.data.entity.MediaItemData
import com.jalrelix.teams.data.entity.TeamInfoData
import com.jalrelix.teams.data.entity.TeamStatsData

interface TeamInfoApiDataSource {
    suspend fun getTeamInfo(teamId: String): List<TeamInfoData>
    suspend fun getTeamStats(teamId: String): List<TeamStatsData>
    suspend fun getTeamNews(page: Int, teamName: String) : List<MediaItemData>
}
