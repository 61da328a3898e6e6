/*
 * Declares the suspending operations that supply an NBL match summary from a MatchEntity: summary
 * data, leaders, per-team shots, and scores with stats.
 */
package com.jalrelix.matchcenter.summary.nbl.core.repository

import com.jalrelix.match.core.entity.MatchEntity
import com.jalrelix.matchcenter.summary.nbl.core.entity.LeadersEntity
import com.jalrelix.matchcenter.summary.nbl.core.entity.MatchScoresWithStatsEntity
import com.jalrelix.matchcenter.summary.nbl.core.entity.MatchSummaryEntity
import com.jalrelix.matchcenter.summary.nbl.core.entity.TeamShotsEntity

interface NblMatchCenterSummaryRepository {
    suspend fun getSummaryData(match: MatchEntity): MatchSummaryEntity

    suspend fun getMatchLeaders(match: MatchEntity): List<LeadersEntity>

    suspend fun getMatchTeamsShots(match: MatchEntity): List<TeamShotsEntity>

    /**
     * Only this call's result is nullable, so callers must handle a missing value.
     */
    suspend fun getMatchScoresWithStats(match: MatchEntity): MatchScoresWithStatsEntity?
}
