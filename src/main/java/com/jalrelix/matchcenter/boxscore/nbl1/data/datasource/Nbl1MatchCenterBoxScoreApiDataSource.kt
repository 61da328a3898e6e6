/*
 * Declares the suspending fetch of per-player stats for one match, along with whether the match is
 * live.
 */
package com.jalrelix.matchcenter.boxscore.nbl1.data.datasource

import com.jalrelix.matchcenter.boxscore.nbl1.data.entity.Nbl1PlayerMatchStatsData

interface Nbl1MatchCenterBoxScoreApiDataSource {

    suspend fun getPlayersMatchStats(matchId: String, isLive: Boolean): List<Nbl1PlayerMatchStatsData>
}
