package com.jalrelix.matchcenter.summary.nbl.data.repository

import com.jalrelix.match.core.entity.MatchEntity
import com.jalrelix.match.nbl.data.entity.ProxyTeamsData
import kotlinx.coroutines.CoroutineScope

// Loads the teams info of the match through the proxy API data source.
internal class NblMatchCenterSummaryRepositoryImplGetSummaryDataTeamInfoAsyncClosure2x1(
    private val repository: NblMatchCenterSummaryRepositoryImpl,
    private val match: MatchEntity,
) : suspend CoroutineScope.() -> ProxyTeamsData {

    override suspend fun invoke(scope: CoroutineScope): ProxyTeamsData {
        return repository.matchCenterSummaryProxyApiDataSource.getTeamsInfo(match.id)
    }
}
