package com.jalrelix.home.nbl.data.repository

import com.jalrelix.match.core.entity.MatchEntity
import com.jalrelix.match.nbl.data.entity.MatchData
import com.jalrelix.sportsbet.data.entity.SportsBetEventDetailsData

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MatchesMappingFlow(
    private val flow: Flow<Map<MatchData, SportsBetEventDetailsData>>,
    private val repository: NblHomeRepositoryImpl,
    private val matches: List<MatchData>
) : Flow<List<MatchEntity>> {
    override suspend fun collect(collector: FlowCollector<List<MatchEntity>>) {
        flow.collect(MatchesMappingCollector(collector, repository, matches))
    }
}
