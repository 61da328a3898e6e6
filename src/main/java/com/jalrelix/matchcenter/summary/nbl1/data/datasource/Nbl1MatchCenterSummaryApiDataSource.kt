/*
 * Declares the API source for NBL1 summary data, keyed by a match id string and a live flag. It
 * returns the raw data types for each section.
 */
package com.jalrelix.matchcenter.summary.nbl1.data.datasource

import com.jalrelix.matchcenter.summary.nbl1.data.entity.Nbl1MatchLeaderData
import com.jalrelix.matchcenter.summary.nbl1.data.entity.Nbl1MatchScoreData
import com.jalrelix.matchcenter.summary.nbl1.data.entity.Nbl1MatchShotData
import com.jalrelix.matchcenter.summary.nbl1.data.entity.Nbl1MatchShotsStatsData
import com.jalrelix.matchcenter.summary.nbl1.data.entity.Nbl1MatchStatsData

interface Nbl1MatchCenterSummaryApiDataSource {

    /**
     * Every call returns a list, including scores, team stats and shot stats. The repository
     * contract exposes those three as single nullable values.
     */
    suspend fun getMatchTeamsShots(matchId: String, isLive: Boolean): List<Nbl1MatchShotData>

    suspend fun getMatchLeaders(matchId: String, isLive: Boolean): List<Nbl1MatchLeaderData>

    suspend fun getMatchScores(matchId: String, isLive: Boolean): List<Nbl1MatchScoreData>

    suspend fun getMatchTeamStats(matchId: String, isLive: Boolean): List<Nbl1MatchStatsData>

    suspend fun getMatchTeamsShotsStats(matchId: String, isLive: Boolean): List<Nbl1MatchShotsStatsData>
}
