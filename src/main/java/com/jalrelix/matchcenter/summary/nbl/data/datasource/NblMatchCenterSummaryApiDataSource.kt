/*
 * Declares suspending calls that fetch raw match stats, leaders and shots for one match id, each
 * as a list of data-layer entities.
 */
package com.jalrelix.matchcenter.summary.nbl.data.datasource

import com.jalrelix.matchcenter.summary.nbl.data.entity.NblLeaderData
import com.jalrelix.matchcenter.summary.nbl.data.entity.NblMatchStatsData
import com.jalrelix.matchcenter.summary.nbl.data.entity.NblShotData

interface NblMatchCenterSummaryApiDataSource {
    suspend fun getMatchStats(matchId: String): List<NblMatchStatsData>

    suspend fun getMatchLeaders(matchId: String): List<NblLeaderData>

    suspend fun getMatchShots(matchId: String): List<NblShotData>
}
