/*
 * Declares suspending calls that load one team's info and a page of its news from TeamInfoParams.
 */
package com.jalrelix.teams.core.repository

import com.jalrelix.home.core.entity.HomeMediaEntity
import com.jalrelix.teams.core.entity.TeamInfoEntity
import com.jalrelix.teams.core.entity.TeamInfoParams

interface TeamInfoRepository {
    suspend fun getTeamInfo(params: TeamInfoParams): TeamInfoEntity
    suspend fun getNews(params: TeamInfoParams, page: Int): List<HomeMediaEntity>
}
