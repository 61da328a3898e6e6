/*
 * Declares suspending proxy calls for one match id that return a box score, team info and live
 * shots, the last in the same NblShotData type.
 */
package com.jalrelix.matchcenter.summary.nbl.data.datasource

import com.jalrelix.match.nbl.data.entity.ProxyMatchBoxData
import com.jalrelix.match.nbl.data.entity.ProxyTeamsData
import com.jalrelix.matchcenter.summary.nbl.data.entity.NblShotData

interface NblMatchCenterSummaryProxyApiDataSource {
    suspend fun getProxyMatchStats(matchId: String): ProxyMatchBoxData

    suspend fun getTeamsInfo(matchId: String): ProxyTeamsData

    suspend fun getShotsLive(matchId: String): List<NblShotData>
}
