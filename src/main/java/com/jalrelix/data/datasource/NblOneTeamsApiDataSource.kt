/*
 * Declares one suspend lookup of raw team rows by division and conference.
 */
package com.jalrelix.data.datasource

import com.jalrelix.nbl1.api.data.datasource.cdn.entity.TeamOneData

interface NblOneTeamsApiDataSource {

    suspend fun getTeams(division: String, conference: String): List<TeamOneData>
}
