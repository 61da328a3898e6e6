/*
 * Declares a suspending source that returns the list of last-five-game records for one season id.
 */
package com.jalrelix.matchcenter.upcoming.nbl1.data.datasource

import com.jalrelix.matchcenter.upcoming.nbl1.data.entity.Nbl1Last5TeamGamesData

interface Nbl1MatchCenterUpcomingApiDataSource {
    suspend fun getLast5Games(seasonId: String): List<Nbl1Last5TeamGamesData>

}
