/*
 * Declares the domain contract for loading a match's summary sections: scores, leaders, team stats
 * comparison, shots and shot stats. Each section is fetched by a suspending call on a MatchEntity.
 */
package com.jalrelix.matchcenter.summary.nbl1.core.repository

import com.jalrelix.match.core.entity.MatchEntity
import com.jalrelix.matchcenter.summary.nbl.core.entity.LeadersEntity
import com.jalrelix.matchcenter.summary.nbl.core.entity.MatchScoresEntity
import com.jalrelix.matchcenter.summary.nbl.core.entity.TeamShotsEntity
import com.jalrelix.matchcenter.summary.nbl.core.entity.TeamsShotsStatsEntity
import com.jalrelix.matchcenter.summary.nbl.core.entity.TeamsStatsComparisonEntity

interface Nbl1MatchCenterSummaryRepository {

    /**
     * Scores, stats and shot stats may come back null, so callers must handle that case. Leaders
     * and shots return lists instead.
     */
    suspend fun getMatchScores(match: MatchEntity): MatchScoresEntity?

    suspend fun getMatchLeaders(match: MatchEntity): List<LeadersEntity>

    suspend fun getMatchStats(match: MatchEntity): TeamsStatsComparisonEntity?

    suspend fun getMatchShots(match: MatchEntity): List<TeamShotsEntity>

    suspend fun getMatchShotsStats(match: MatchEntity): TeamsShotsStatsEntity?
}
