/*
 * Declares suspend lookups of raw team data, each returning a list: stats by team and season,
 * header rows by team, division and conference, socials by club domain, and logos by team id.
 */
package com.jalrelix.data.datasource

import com.jalrelix.nbl1.api.data.datasource.cdn.entity.NblOneTeamLogoData
import com.jalrelix.nbl1.api.data.datasource.cdn.entity.NblOneTeamStatsData
import com.jalrelix.nbl1.api.data.datasource.cdn.entity.TeamOneData
import com.jalrelix.teams.data.entity.TeamInfoData

interface NblOneTeamInfoDataSource {

    suspend fun getTeamStats(teamId: String, seasonId: String): List<NblOneTeamStatsData>

    suspend fun getTeamHeader(teamId: String, division: String, conference: String): List<TeamOneData>

    suspend fun getTeamSocials(
        clubDomain: String,
    ): List<TeamInfoData>

    suspend fun getTeamLogo(
        teamId: String,
    ): List<NblOneTeamLogoData>
}
