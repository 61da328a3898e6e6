/*
 * Declares team-detail data access: the tab list comes back directly, stats and header arrive as
 * Flow streams, and news and socials are one-shot suspend calls.
 */
package com.jalrelix.core.repository

import com.jalrelix.config.core.entity.TeamDetailsTab
import com.jalrelix.home.core.entity.HomeMediaEntity
import com.jalrelix.teams.core.entity.FavoriteTeamEntity
import com.jalrelix.teams.core.entity.TeamInfoEntity
import com.jalrelix.teams.core.entity.TeamInfoParams
import com.jalrelix.teams.core.entity.TeamStatsEntity
import kotlinx.coroutines.flow.Flow

interface NblOneTeamsDetailsRepository {

    fun getTeamDetailsPages(): List<TeamDetailsTab>

    fun getTeamStats(
        teamId: String,
    ): Flow<TeamStatsEntity>

    /**
     * Emits nullable values, so collectors must handle a missing header.
     */
    fun getTeamHeader(
        teamId: String,
        division: String,
    ): Flow<FavoriteTeamEntity?>

    /**
     * conference defaults to null, so callers may leave it out.
     */
    suspend fun getNews(
        params: TeamInfoParams,
        page: Int,
        conference: String? = null,
    ): List<HomeMediaEntity>

    suspend fun getTeamSocials(
        clubDomain: String,
    ): TeamInfoEntity
}
