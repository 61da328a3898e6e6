package com.jalrelix.home.nbl.data.repository

import com.jalrelix.match.core.entity.MatchEntity
import com.jalrelix.match.nbl.data.entity.MatchData
import com.jalrelix.sportsbet.data.entity.SportsBetEventDetailsData

import kotlinx.coroutines.flow.FlowCollector

class MatchesMappingCollector(
    private val collector: FlowCollector<List<MatchEntity>>,
    private val repository: NblHomeRepositoryImpl,
    private val matches: List<MatchData>
) : FlowCollector<Map<MatchData, SportsBetEventDetailsData>> {
    override suspend fun emit(value: Map<MatchData, SportsBetEventDetailsData>) {
        collector.emit(repository.mapMatches(matches, value))
    }
}
